/*
 * Holds Redis configuration as public static pairs: a property key string and, for many keys, a
 * fallback value whose name ends in _DEFAULT (MASTER_NAME_default for the master name). None of
 * the fields is final, so any code can reassign them at runtime.
 */
package com.mirezo.redisClient.constant;

public class ConfigContants {

	/**
	 * This is a file name, not a property key like the strings below it.
	 */
	public static String REDIS_CONFIG_FILE_NAME = "redis.properties";

	public static String REDIS_URL = "redis.url";

	public static String REDIS_HOST_IP = "redis.host.ip";

	public static String REDIS_PORT = "redis.port";

	public static String REDIS_PASS = "redis.pass";

	public static String REDIS_TIMEOUT = "redis.timeout";

	public static int REDIS_TIMEOUT_DEFAULT = 100000;

	public static String REDIS_SHARD_URL = "redis.shard.url";

	public static String REDIS_DEFAULT_DB = "redis.default.db";

	public static int REDIS_DEFAULT_DB_DEFAULT = 0;

	public static String REDIS_MAX_ACTIVE = "redis.pool.maxActive";

	public static int REDIS_MAX_ACTIVE_DEFAULT = 500;

	public static String REDIS_MAX_IDLE = "redis.pool.maxIdle";

	public static int REDIS_MAX_IDLE_DEFAULT = 200;

	public static String REDIS_MIN_IDLE = "redis.pool.minIdle";

	public static int REDIS_MIN_IDLE_DEFAULT = 1;

	public static String REDIS_MAX_WAIT = "redis.pool.maxWait";

	public static long REDIS_MAX_WAIT_DEFAULT = 50000;

	public static String REDIS_TESTONBORROW = "redis.pool.testOnBorrow";

	public static boolean REDIS_TESTONBORROW_DEFAULT = true;

	public static String REDIS_testOnReturn = "redis.pool.testOnReturn";

	public static boolean REDIS_TESTONRETURN_DEFAULT = true;

	/**
	 * The next three keys lack the redis. and redis.pool. prefixes used elsewhere, so the
	 * properties must be named exactly as written.
	 */
	public static String SOFTMINEVICTABLEIDLETIMEMILLIS = "softMinEvictableIdleTimeMillis";

	public static long SOFTMINEVICTABLEIDLETIMEMILLIS_DEFAULT = 1800000;

	public static String TESTWHILEIDLE = "testWhileIdle";

	public static boolean TESTWHILEIDLE_DEFAULT = true;

	public static String TIMEBETWEENEVICTIONRUNSMILLIS = "timeBetweenEvictionRunsMillis";

	public static long TIMEBETWEENEVICTIONRUNSMILLIS_DEFAULT = -1;

	public static String REIDS_HOST_PORT = "reids.host.port";

	/**
	 * Unlike the other keys, this holds no dotted property name; MASTER_NAME_default carries the
	 * paired fallback.
	 */
	public static String MASTER_NAME = "";

	public static String MASTER_NAME_default = "my_master";
}
