/*
 * Holds the timeout, password and database number that JedisPool passes to the Jedis pool for
 * every connection it opens; the values are set only through a constructor and never change
 * afterwards.
 */
package com.mirezo.redisClient.pool;

import com.mirezo.redisClient.constant.ConfigContants;

/**
 * How each pooled connection logs in: a null password sends no AUTH.
 */
public class ConnectionInfo {

	private int timeout;

	private String password;

	private int database;

	public ConnectionInfo() {
		this(ConfigContants.REDIS_TIMEOUT_DEFAULT, null, ConfigContants.REDIS_DEFAULT_DB_DEFAULT);
	}

	public ConnectionInfo(int timeout, String password, int database) {
		this.timeout = timeout;
		this.password = password;
		this.database = database;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getPassword() {
		return password;
	}

	public int getDatabase() {
		return database;
	}
}
