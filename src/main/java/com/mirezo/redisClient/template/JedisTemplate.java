/*
 * Wraps single redis commands so callers never handle connections. Each public method puts one
 * Jedis call, or a pipeline, into an anonymous IJedisClientCallback and passes it to execute,
 * which borrows a connection from the JedisPool, runs the callback and closes the connection
 * afterwards. The reply comes back as Object and is cast to the command's type, and a few methods
 * turn integer replies into Boolean. The pool is the only state, so every call works on a
 * connection of its own.
 */
package com.mirezo.redisClient.template;

import com.mirezo.redisClient.dao.IJedisClientCallback;
import com.mirezo.redisClient.pool.JedisPool;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;

/**
 * Runs each redis call on a connection borrowed from the pool and given back when it is done.
 */
@SuppressWarnings("unchecked")
public class JedisTemplate {

	private JedisPool jedisPool;

	public JedisTemplate(JedisPool jedisPool) {
		this.jedisPool = jedisPool;
	}

	public Object execute(IJedisClientCallback callback) {
		// Borrowing happens before the try, so a failure to get a connection propagates without
		// any close being attempted.
		Jedis jedis = jedisPool.getResource();
		try {
			return callback.doInRedis(jedis);
		} finally {
			// Runs even when the callback throws, so an error reply never keeps the connection
			// away from the pool; the exception still reaches the caller.
			jedis.close();
		}
	}

	public Boolean exists(final String key) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.exists(key);
			}
		});
	}

	public Boolean exists(final byte[] key) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.exists(key);
			}
		});
	}

	public Set<String> keys(final String pattern) {
		return (Set<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.keys(pattern);
			}
		});
	}

	/**
	 * Returns redis's status reply; redis answers with an error when oldKey does not exist, which
	 * Jedis raises as an exception out of execute, and an existing newKey is overwritten.
	 */
	public String reName(final String oldKey, final String newKey) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.rename(oldKey, newKey);
			}
		});
	}

	/**
	 * unixTime is in seconds since the epoch, not milliseconds; the reply is 1 when a timeout was
	 * set and 0 when the key does not exist.
	 */
	public Long expireAt(final String key, final long unixTime) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.expireAt(key, unixTime);
			}
		});
	}

	public Long expire(final String key, final int seconds) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.expire(key, seconds);
			}
		});
	}

	public Long expire(final byte[] key, final int seconds) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.expire(key, seconds);
			}
		});
	}

	/**
	 * Seconds left to live, -1 for a key without expiry and -2 for a missing key, as the tests
	 * check.
	 */
	public Long ttl(final String key) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.ttl(key);
			}
		});
	}

	public String get(final String key) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.get(key);
			}
		});
	}

	/**
	 * Converts the key with String.getBytes() and returns the raw stored bytes, so binary values
	 * such as a serialized object come back unchanged; null when the key is missing.
	 */
	public byte[] getAsByte(final String key) {
		return (byte[]) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.get(key.getBytes());
			}
		});
	}

	public Long llen(final String key) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.llen(key);
			}
		});
	}

	/**
	 * start and end are inclusive list indexes and may count from the tail, so 0 and -1 return the
	 * whole list.
	 */
	public List<String> lrange(final String key, final long start, final long end) {
		return (List<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.lrange(key, start, end);
			}
		});
	}

	public Boolean del(final String... keys) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.del(keys) > 0;
			}
		});
	}

	/**
	 * Jedis takes the seconds before the value, so the arguments are reordered here; the reply is
	 * the status OK.
	 */
	public String setex(final String key, final String value, final int seconds) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.setex(key, seconds, value);
			}
		});
	}

	public String setex(final byte[] key, final byte[] value, final int seconds) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.setex(key, seconds, value);
			}
		});
	}

	/**
	 * Stores only when the key is absent: reply 1 becomes true, 0 false.
	 */
	public Boolean setnx(final String key, final String value) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.setnx(key, value) == 1;
			}
		});
	}

	/**
	 * SETNX of every entry in one pipeline; the replies come back in the map's order.
	 */
	public List<Object> batchAddStr(final Map<String, String> values) {
		return (List<Object>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				Pipeline pipeline = jedis.pipelined();
				for (Entry<String, String> entry : values.entrySet()) {
					pipeline.setnx(entry.getKey(), entry.getValue());
				}
				// Sends all queued commands at once and collects one reply per SETNX, 1 for a
				// stored entry and 0 for a key that already existed.
				return pipeline.syncAndReturnAll();
			}
		});
	}

	/**
	 * Creates the key when absent and returns the value's length after appending, e.g. x plus yz
	 * gives 3.
	 */
	public Long append(final String key, final String value) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.append(key, value);
			}
		});
	}

	public String set(final String key, final String value) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.set(key, value);
			}
		});
	}

	/**
	 * Appends at the tail and returns the list length after the push; paired with lpop this gives
	 * first-in-first-out order, paired with rpop last-in-first-out.
	 */
	public Long rpush(final String key, final String... values) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.rpush(key, values);
			}
		});
	}

	public String lpop(final String key) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.lpop(key);
			}
		});
	}

	public String rpop(final String key) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.rpop(key);
			}
		});
	}

	public String hmset(final String key, final Map<String, String> hash) {
		return (String) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.hmset(key, hash);
			}
		});
	}

	public Map<String, String> hgetAll(final String key) {
		return (Map<String, String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.hgetAll(key);
			}
		});
	}

	/**
	 * One value per requested field, in the same order, with null for a field that is absent.
	 */
	public List<String> hmget(final String key, final String... fields) {
		return (List<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.hmget(key, fields);
			}
		});
	}

	public Long hdel(final String key, final String... fields) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.hdel(key, fields);
			}
		});
	}

	public Long hlen(final String key) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.hlen(key);
			}
		});
	}

	/**
	 * true when at least one member was new; members already in the set add nothing.
	 */
	public Boolean sadd(final String key, final String... members) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.sadd(key, members) > 0;
			}
		});
	}

	public Long scard(final String key) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.scard(key);
			}
		});
	}

	public Long zcard(final String key) {
		return (Long) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.zcard(key);
			}
		});
	}

	public Set<String> smembers(final String key) {
		return (Set<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.smembers(key);
			}
		});
	}

	public Set<String> sinter(final String... keys) {
		return (Set<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.sinter(keys);
			}
		});
	}

	public Set<String> sunion(final String... keys) {
		return (Set<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.sunion(keys);
			}
		});
	}

	public Boolean srem(final String key, final String... members) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.srem(key, members) > 0;
			}
		});
	}

	/**
	 * ZADD replies with the number of new members, so re-adding an existing member with another
	 * score updates its score but yields false.
	 */
	public Boolean zadd(final String key, final double score, final String member) {
		return (Boolean) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.zadd(key, score, member) == 1;
			}
		});
	}

	/**
	 * min and max are inclusive; members come back in ascending score order.
	 */
	public Set<String> zrangeByScore(final String key, final double min, final double max) {
		return (Set<String>) execute(new IJedisClientCallback() {
			public Object doInRedis(Jedis jedis) {
				return jedis.zrangeByScore(key, min, max);
			}
		});
	}
}
