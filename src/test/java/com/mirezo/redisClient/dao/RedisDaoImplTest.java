/*
 * Exercises RedisDaoImpl end to end against a live redis server: each test writes through the
 * IRedisDao interface, reads back, and checks replies, key shapes and the errors raised for
 * missing keys. Most features run twice, once with the default encoding and once with
 * ValueType.serializer, each read back with the encoding it was written with. Flushing before
 * every test keeps tests independent of each other's keys.
 */
package com.mirezo.redisClient.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.mirezo.redisClient.annotation.RedisKey;
import com.mirezo.redisClient.annotation.RedisType;
import com.mirezo.redisClient.constant.RedisBaseDateType;
import com.mirezo.redisClient.constant.ValueType;
import com.mirezo.redisClient.exception.RedisClientException;
import com.mirezo.redisClient.util.PaginationSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Runs against the redis server of src/test/resources/redis.properties (database 1, cleared
 * before each test).
 */
public class RedisDaoImplTest {

	/**
	 * Fixture entity: RedisType supplies the user segment of generated keys and the RedisKey field
	 * id supplies the id segment, as checked in keysBuiltFromPrefixObjectClassAndType;
	 * Serializable lets the serializer encoding store it.
	 */
	@RedisType("user")
	public static class User implements Serializable {
		private static final long serialVersionUID = 1L;
		@RedisKey
		public String id;
		public String name;

		public User() {
		}

		User(String id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private IRedisDao dao = new RedisDaoImpl();

	private User u1 = new User("1", "ann"), u2 = new User("2", "bob"), u3 = new User("3", "cid");

	@Before
	public void clearDatabase() throws Exception {
		// flushDB clears only the database this connection selected, and close returns the
		// connection to the pool.
		Jedis jedis = ((RedisDaoImpl) dao).getJedis();
		jedis.flushDB();
		jedis.close();
	}

	@Test
	public void keysExistLookUpRenameAndDelete() {
		dao.addUpdateSimpleString("k1", "v", 100);
		dao.addUpdateSimpleString("k2", "v", 100);
		assertTrue(dao.keyExists("k1"));
		assertTrue(dao.keyExists("k1".getBytes()));
		assertFalse(dao.keyExists("nokey"));
		assertEquals(new HashSet<String>(Arrays.asList("k1", "k2")), dao.getkeys("k*"));
		// Renaming onto an existing key is expected to fail and leave both keys, and so is
		// renaming a missing key; only k1 to the free k3 succeeds.
		assertFalse(dao.keyRename("k1", "k2"));
		assertFalse(dao.keyRename("nokey", "k3"));
		assertTrue(dao.keyRename("k1", "k3"));
		assertEquals("v", dao.querySimpleStrByKey("k3"));
		// Both keys exist, so the delete reports true; the repeat finds k2 gone and reports false.
		assertTrue(dao.deleteBykeys("k2", "k3"));
		assertFalse(dao.deleteBykeys("k2"));
		assertFalse(dao.keyExists("k3"));
		try {
			dao.keyExists((String) null);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("key值为空。", e.getMessage());
		}
	}

	@Test
	public void expiryInSecondsOrAtAMoment() {
		dao.addSimpleString("e1", "v");
		// -1 marks a key without expiry; -2 further down marks a missing key.
		assertEquals(-1, dao.queryObjectLifeTime("e1"));
		assertTrue(dao.setExpireTime("e1", 50));
		long ttl = dao.queryObjectLifeTime("e1");
		assertTrue(ttl > 40 && ttl <= 50);
		assertTrue(dao.setExpireTime("e1".getBytes(), 500));
		assertTrue(dao.queryObjectLifeTime("e1") > 400);
		// The moment is in seconds since the epoch, hence the division by 1000; 5000 seconds ahead
		// leaves a TTL above 4000.
		assertTrue(dao.setExpireTimeAt("e1", System.currentTimeMillis() / 1000 + 5000));
		assertTrue(dao.queryObjectLifeTime("e1") > 4000);
		assertEquals(-2, dao.queryObjectLifeTime("nokey"));
		try {
			dao.setExpireTime("nokey", 5);
			fail();
		} catch (RedisClientException e) {
			assertEquals("key在redis数据库中不存在。", e.getMessage());
		}
	}

	@Test
	public void plainStrings() {
		assertEquals("OK", dao.addUpdateSimpleString("s1", "a", 100));
		assertEquals("OK", dao.addUpdateSimpleString("s1", "b", 100));
		assertEquals("b", dao.querySimpleStrByKey("s1"));
		assertTrue(dao.queryObjectLifeTime("s1") > 90);
		dao.addUpdateSimpleString("s2", new byte[] { 0, -1, 7 }, 100);
		assertArrayEquals(new byte[] { 0, -1, 7 }, dao.querySimpleByteByKey("s2"));
		assertTrue(dao.addSimpleString("s3", "x"));
		assertFalse(dao.addSimpleString("s3", "y"));
		Map<String, String> values = new HashMap<String, String>();
		values.put("s3", "z");
		values.put("s4", "w");
		values.put("s5", "q");
		// s3 already holds x, so of the three entries only s4 and s5 are stored: count 2, and s3
		// keeps x.
		assertEquals(Long.valueOf(2), dao.batchAddSimpleString(values));
		assertEquals("x", dao.querySimpleStrByKey("s3"));
		assertEquals("w", dao.querySimpleStrByKey("s4"));
		// The reply is the new length: x plus yz gives 3.
		assertEquals(3, dao.appendSimpleString("s3", "yz"));
		assertEquals("xyz", dao.querySimpleStrByKey("s3"));
		assertNull(dao.querySimpleStrByKey("nokey"));
		try {
			// Appending to a missing key is expected to fail, with the message on the exception's
			// cause rather than on the exception itself.
			dao.appendSimpleString("nokey", "a");
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getCause().getMessage());
		}
	}

	@Test
	public void singleObjectsInBothEncodings() {
		// Stored under a key built from prefix o and u1's id 1, which querySimpleObjectBykey
		// rebuilds from the same prefix and id.
		assertEquals("OK", dao.addUpdateSimpleObject("o", u1, 100));
		assertEquals("ann", dao.querySimpleObjectBykey("o", "1", User.class).name);
		// Without a ttl the key plain is used as given and the value is JSON text, readable as a
		// plain string.
		dao.addUpdateSimpleObject("plain", u1);
		assertEquals("ann", JSON.parseObject(dao.querySimpleStrByKey("plain"), User.class).name);
		String key2 = dao.generaKeyForObject("o", u2, RedisBaseDateType.string);
		// key2 is string:user:2:o; adding works only while the key is absent, so u3 is not stored
		// and bob is still read back.
		assertTrue(dao.addSimpleObject(key2, u2, ValueType.serializer));
		assertFalse(dao.addSimpleObject(key2, u3, ValueType.serializer));
		assertEquals("bob", dao.querySimpleObjectBykey("o", "2", User.class, ValueType.serializer).name);
		assertTrue(dao.addSimpleObject(dao.generaKeyForObject("o", u3, RedisBaseDateType.string), u3));
		assertEquals("cid", dao.querySimpleObjectBykey("o", "3", User.class).name);
		Map<String, Object> batch = new HashMap<String, Object>();
		batch.put(dao.generaKeyForObject("b", u1, RedisBaseDateType.string), u1);
		batch.put(dao.generaKeyForObject("b", u2, RedisBaseDateType.string), u2);
		// Both b keys are new, so 2; after a c key is added the same map yields 1, as the b keys
		// are skipped.
		assertEquals(Long.valueOf(2), dao.batchAddSimpleObject(batch, ValueType.serializer));
		assertEquals("bob", dao.querySimpleObjectBykey("b", "2", User.class, ValueType.serializer).name);
		batch.put(dao.generaKeyForObject("c", u3, RedisBaseDateType.string), u3);
		assertEquals(Long.valueOf(1), dao.batchAddSimpleObject(batch));
		assertEquals("cid", dao.querySimpleObjectBykey("c", "3", User.class).name);
		try {
			dao.querySimpleObjectBykey("o", "9", User.class);
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getMessage());
		}
	}

	@Test
	public void objectListsAndPagesInBothEncodings() {
		List<Object> users = new ArrayList<Object>(Arrays.asList(u1, u2, u3));
		// List keys have no id segment, so the returned key is list:user:l, and the length can be
		// read by prefix with class or by that full key.
		assertEquals("list:user:l", dao.addSimpleObjectList("l", users));
		assertEquals(3, dao.queryListLenByKey("l", User.class));
		assertEquals(3, dao.queryListLenByKey("list:user:l"));
		List<User> read = dao.queryListPojoByKey("l", User.class);
		assertEquals("cid", read.get(2).name);
		// Page 2 at 1 element per page holds index 1, bob; 3 elements at 1 per page make 3 pages.
		PaginationSupport<User> page = dao.queryForPaginatedPojoList("l", User.class, 2, 1);
		assertEquals(1, page.getObject().size());
		assertEquals("bob", page.getObject().get(0).name);
		assertEquals(3, page.getPageCount());
		assertEquals(3, page.getTotalCount());
		dao.addSimpleObjectList("ls", users, ValueType.serializer);
		assertEquals("ann", dao.queryListPojoByKey("ls", User.class, ValueType.serializer).get(0).name);
		// Page 2 at 2 per page covers indexes 2 and 3, of which only 2, cid, exists; page 3 starts
		// at index 4, past the end, and comes back empty rather than failing.
		page = dao.queryForPaginatedPojoList("ls", User.class, 2, 2, ValueType.serializer);
		assertEquals(2, page.getCurrentPage());
		assertEquals(1, page.getObject().size());
		assertEquals("cid", page.getObject().get(0).name);
		assertEquals(0, dao.queryForPaginatedPojoList("ls", User.class, 3, 2, ValueType.serializer).getObject().size());
		try {
			dao.queryListPojoByKey("nokey", User.class);
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getMessage());
		}
	}

	@Test
	public void queuePopsInPushOrder() {
		// Pushes go to one end and pops come from the other, so items leave in push order.
		assertTrue(dao.pushObjectQueue("q", u1));
		assertTrue(dao.pushObjectQueue("q", u2));
		assertEquals("ann", ((User) dao.popObjectQueue("q", User.class)).name);
		assertEquals("bob", ((User) dao.popObjectQueue("q", User.class)).name);
		dao.pushObjectQueue("qs", u1, ValueType.serializer);
		dao.pushObjectQueue("qs", u2, ValueType.serializer);
		assertEquals("ann", ((User) dao.popObjectQueue("qs", User.class, ValueType.serializer)).name);
		assertTrue(dao.pushObjectQueueStr("qt", "a"));
		assertTrue(dao.pushObjectQueueStr("qt", "b"));
		assertEquals("a", dao.popObjectQueueStr("qt"));
		assertEquals("b", dao.popObjectQueueStr("qt"));
		// The string queue gives null once empty, while the object queue below throws on its
		// emptied list.
		assertNull(dao.popObjectQueueStr("qt"));
		try {
			dao.popObjectQueue("q", User.class);
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getMessage());
		}
	}

	@Test
	public void stackPopsTheLastPushedFirst() {
		assertTrue(dao.pushObjectStack("st", u1));
		assertTrue(dao.pushObjectStack("st", u2));
		assertEquals("bob", ((User) dao.popObjecgStack("st", User.class)).name);
		assertEquals("ann", ((User) dao.popObjecgStack("st", User.class)).name);
		dao.pushObjectStack("sts", u1, ValueType.serializer);
		dao.pushObjectStack("sts", u2, ValueType.serializer);
		assertEquals("bob", ((User) dao.popObjecgStack("sts", User.class, ValueType.serializer)).name);
		try {
			dao.pushObjectStack("st", "no type");
			fail();
		} catch (RedisClientException e) {
			assertEquals("该对象实体定义错误，没有标注JedisClient注解.", e.getMessage());
		}
	}

	@Test
	public void mapsAddReadDeleteAndCount() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("a", "x");
		map.put("b", "y");
		assertTrue(dao.addMapObject("m", map));
		assertEquals(map, dao.queryMapObjectByKey("m", String.class));
		assertEquals("y", dao.queryMapObjectByFiledsInMap("m", new String[] { "b" }, String.class).get("b"));
		// Field a is removed and c never existed, so the count is 1, leaving one field.
		assertEquals(Long.valueOf(1), dao.deleteFieldsInMap("m", new String[] { "a", "c" }));
		assertEquals(Long.valueOf(1), dao.queryMapLenghtByKey("m"));
		// put replaces the values of a and b with users, which then go through the serializer
		// encoding under a new key.
		map.put("a", u1);
		map.put("b", u2);
		assertTrue(dao.addMapObject("ms", map, ValueType.serializer));
		assertEquals("bob", ((User) dao.queryMapObjectByKey("ms", User.class, ValueType.serializer).get("b")).name);
		assertEquals("ann", ((User) dao.queryMapObjectByFiledsInMap("ms", new String[] { "a", "c" }, User.class,
				ValueType.serializer).get("a")).name);
		try {
			dao.queryMapLenghtByKey("nokey");
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getMessage());
		}
	}

	@Test
	public void setsAddCountReadCombineAndRemove() {
		assertTrue(dao.addSetObject("s1", "a", "b", "c"));
		assertTrue(dao.addSetObject("s2", "b", "c", "d"));
		// d is already in s2, so nothing is added and the call reports false.
		assertFalse(dao.addSetObject("s2", "d"));
		assertEquals(Long.valueOf(3), dao.queryLenghtSet("s1"));
		assertEquals(new HashSet<Object>(Arrays.asList("a", "b", "c")),
				new HashSet<Object>(dao.querySetObject("s1", String.class)));
		assertEquals(new HashSet<Object>(Arrays.asList("b", "c")),
				new HashSet<Object>(dao.queryIntersectionSetFromMultipleSet(String.class, "s1", "s2")));
		// {a,b,c} and {b,c,d} intersect in b and c and unite into 4 members.
		assertEquals(4, dao.queryUnionSetFromMultipleSet(String.class, "s1", "s2").size());
		assertTrue(dao.deleteMembersFromSet("s1", "a", "b"));
		// a was removed just before, so nothing is removed now; s1 keeps only c.
		assertFalse(dao.deleteMembersFromSet("s1", "a"));
		assertEquals(Long.valueOf(1), dao.queryLenghtSet("s1"));
		try {
			dao.querySetObject("nokey", String.class);
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getMessage());
		}
	}

	@Test
	public void sortedSetsReadByScore() throws Exception {
		assertTrue(dao.addSortSetObject("z", 1, u1));
		assertTrue(dao.addSortSetObject("z", 2, u2));
		assertTrue(dao.addSortSetObject("z", 3, u3));
		// u3 is already a member, so the call reports false, but redis still moves its score from
		// 3 to 4.
		assertFalse(dao.addSortSetObject("z", 4, u3));
		assertEquals(Long.valueOf(3), dao.queryLenghtSortSet("z"));
		// Scores 1.5 to 4 include bob at 2 and cid at 4 but not ann at 1; results come in
		// ascending score order.
		List<Object> read = dao.querySetObjectByScoreBetween("z", User.class, 1.5, 4);
		assertEquals(2, read.size());
		assertEquals("bob", ((User) read.get(0)).name);
		assertEquals("cid", ((User) read.get(1)).name);
		try {
			dao.querySetObjectByScoreBetween("nokey", User.class, 0, 1);
			fail();
		} catch (RedisClientException e) {
			assertEquals("key值不存在。", e.getMessage());
		}
	}

	@Test
	public void keysBuiltFromPrefixObjectClassAndType() {
		// String keys carry type, the RedisType value, the id and the prefix, while list keys
		// leave out the id.
		assertEquals("string:user:1:p", dao.generaKeyForObject("p", u1, RedisBaseDateType.string));
		assertEquals("list:user:p", dao.generaKeyForObject("p", u1, RedisBaseDateType.list));
		assertEquals("string:user:7:p", dao.generaKeyForClass("p", "7", User.class, RedisBaseDateType.string));
		// For a zset with a null prefix the key is just zset:user, with no id or prefix; a null
		// object and type give the prefix alone.
		assertEquals("zset:user", dao.generaKeyForClass(null, "7", User.class, RedisBaseDateType.zset));
		assertEquals("p", dao.generaKeyForObject("p", null, null));
		try {
			dao.generaKeyForClass("p", null, String.class, RedisBaseDateType.set);
			fail();
		} catch (RedisClientException e) {
			assertEquals("该实体类没有添加Type注解，或者Type", e.getMessage());
		}
	}

	@Test
	public void rawConnectionFromThePoolUsesTheSettings() throws Exception {
		Jedis jedis = ((RedisDaoImpl) dao).getJedis();
		try {
			assertEquals("PONG", jedis.ping());
			// redis.default.db=1 in the tests' redis.properties
			assertEquals(Long.valueOf(1), jedis.getDB());
			// A write through the DAO is visible on this raw connection, so both use the same
			// database.
			dao.addSimpleString("raw", "v");
			assertEquals("v", jedis.get("raw"));
		} finally {
			jedis.close();
		}
	}
}
