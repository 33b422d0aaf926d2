package com.mirezo.redisClient.pool;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Hands on to Jedis's own pool; a subclass builds it with initInternalPool.
 */
public abstract class JedisPool {

	private redis.clients.jedis.JedisPool internalPool;

	protected void initInternalPool(HostAndPort address, ConnectionInfo connectionInfo, JedisPoolConfig poolConfig) {
		internalPool = new redis.clients.jedis.JedisPool(poolConfig, address.getHost(), address.getPort(),
				connectionInfo.getTimeout(), connectionInfo.getPassword(), connectionInfo.getDatabase());
	}

	/**
	 * The caller gives the connection back with close().
	 */
	public Jedis getResource() {
		return internalPool.getResource();
	}
}
