import com.mirezo.redisClient.annotation.RedisKey;
import com.mirezo.redisClient.annotation.RedisType;
import com.mirezo.redisClient.dao.IRedisDao;
import com.mirezo.redisClient.dao.RedisDaoImpl;

/**
 * Stores a plain string and an object through IRedisDao and reads them back from the redis server
 * of redis.properties.
 */
public class Example {

	@RedisType("book")
	public static class Book {
		@RedisKey
		public String isbn;
		public String title;
	}

	public static void main(String[] args) {
		IRedisDao dao = new RedisDaoImpl();
		dao.addUpdateSimpleString("example:greeting", "hello redis", 60);
		System.out.println("string: " + dao.querySimpleStrByKey("example:greeting"));

		Book book = new Book();
		book.isbn = "42";
		book.title = "Keys and Values";
		// stored under the key string:book:42:example
		dao.addUpdateSimpleObject("example", book, 60);
		Book read = dao.querySimpleObjectBykey("example", "42", Book.class);
		System.out.println("object: " + read.isbn + " " + read.title);
	}
}
