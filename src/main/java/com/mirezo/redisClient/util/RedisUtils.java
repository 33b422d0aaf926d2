/*
 * Creates, on first use, one JedisSinglePool from the settings in redis.properties and one
 * JedisTemplate on top of it, and hands the same instances to every later caller. getJedisPool
 * loads the file into the shared properties field, parses each pool and connection setting and
 * builds the pool; getTemplate calls it, so either can be called first.
 */
package com.mirezo.redisClient.util;

import com.mirezo.redisClient.constant.ConfigContants;
import com.mirezo.redisClient.exception.RedisClientException;
import com.mirezo.redisClient.pool.ConnectionInfo;
import com.mirezo.redisClient.pool.JedisSinglePool;
import com.mirezo.redisClient.template.JedisTemplate;

import java.io.InputStream;
import java.util.Properties;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Builds the pool and the template once, from redis.properties on the classpath; a key left out
 * takes its *_DEFAULT in ConfigContants.
 */
public class RedisUtils {

	private static Properties properties;

	private static JedisSinglePool jedisPool;

	private static JedisTemplate template;

	/**
	 * Synchronized so two first callers cannot build two pools; the file is read only on the call
	 * that creates the pool.
	 */
	public static synchronized JedisSinglePool getJedisPool() {
		if (null == jedisPool) {
			properties = loadProperties(ConfigContants.REDIS_CONFIG_FILE_NAME);
			JedisPoolConfig poolConfig = new JedisPoolConfig();
			// Each setting is parsed from text: a value that is no number makes parseInt or
			// parseLong throw NumberFormatException, and for the flags anything other than true,
			// in any case, reads as false.
			poolConfig.setMaxTotal(Integer.parseInt(
					value(ConfigContants.REDIS_MAX_ACTIVE, ConfigContants.REDIS_MAX_ACTIVE_DEFAULT)));
			poolConfig.setMaxIdle(Integer.parseInt(
					value(ConfigContants.REDIS_MAX_IDLE, ConfigContants.REDIS_MAX_IDLE_DEFAULT)));
			poolConfig.setMinIdle(Integer.parseInt(
					value(ConfigContants.REDIS_MIN_IDLE, ConfigContants.REDIS_MIN_IDLE_DEFAULT)));
			poolConfig.setMaxWaitMillis(Long.parseLong(
					value(ConfigContants.REDIS_MAX_WAIT, ConfigContants.REDIS_MAX_WAIT_DEFAULT)));
			poolConfig.setTestOnBorrow(Boolean.parseBoolean(
					value(ConfigContants.REDIS_TESTONBORROW, ConfigContants.REDIS_TESTONBORROW_DEFAULT)));
			poolConfig.setTestOnReturn(Boolean.parseBoolean(
					value(ConfigContants.REDIS_testOnReturn, ConfigContants.REDIS_TESTONRETURN_DEFAULT)));
			poolConfig.setSoftMinEvictableIdleTimeMillis(Long.parseLong(value(
					ConfigContants.SOFTMINEVICTABLEIDLETIMEMILLIS, ConfigContants.SOFTMINEVICTABLEIDLETIMEMILLIS_DEFAULT)));
			poolConfig.setTestWhileIdle(Boolean.parseBoolean(
					value(ConfigContants.TESTWHILEIDLE, ConfigContants.TESTWHILEIDLE_DEFAULT)));
			poolConfig.setTimeBetweenEvictionRunsMillis(Long.parseLong(value(
					ConfigContants.TIMEBETWEENEVICTIONRUNSMILLIS, ConfigContants.TIMEBETWEENEVICTIONRUNSMILLIS_DEFAULT)));
			// A blank password means the server asks for none.
			String password = value(ConfigContants.REDIS_PASS, "");
			ConnectionInfo connectionInfo = new ConnectionInfo(
					Integer.parseInt(value(ConfigContants.REDIS_TIMEOUT, ConfigContants.REDIS_TIMEOUT_DEFAULT)),
					"".equals(password) ? null : password,
					Integer.parseInt(value(ConfigContants.REDIS_DEFAULT_DB, ConfigContants.REDIS_DEFAULT_DB_DEFAULT)));
			// Host and port have no defaults and must be in the file, since a missing port reaches
			// Integer.parseInt as null and throws.
			HostAndPort address = new HostAndPort(properties.getProperty(ConfigContants.REDIS_HOST_IP),
					Integer.parseInt(properties.getProperty(ConfigContants.REDIS_PORT)));
			jedisPool = new JedisSinglePool(address, connectionInfo, poolConfig);
		}
		return jedisPool;
	}

	public static synchronized JedisTemplate getTemplate() {
		if (null == template) {
			template = new JedisTemplate(getJedisPool());
		}
		return template;
	}

	/**
	 * Reads a properties file from the classpath.
	 */
	static Properties loadProperties(String path) {
		Properties loaded = new Properties();
		// getResourceAsStream returns null for a missing file, Properties.load then throws, and
		// the catch reports that as RedisClientException naming the path.
		try (InputStream in = RedisUtils.class.getClassLoader().getResourceAsStream(path)) {
			loaded.load(in);
		} catch (Exception e) {
			throw new RedisClientException("读取redis配置文件" + path + "错误。", e);
		}
		return loaded;
	}

	private static String value(String key, Object defaultValue) {
		// Values are trimmed, so 8 followed by a space parses as 8; defaults pass through
		// String.valueOf so numeric constants work too.
		return properties.getProperty(key, String.valueOf(defaultValue)).trim();
	}
}
