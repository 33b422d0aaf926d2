/*
 * Builds a connection pool for one Redis address from connection settings and pool configuration,
 * both handed to the inherited initInternalPool.
 */
package com.mirezo.redisClient.pool;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisPoolConfig;

public class JedisSinglePool extends JedisPool{
	
	public JedisSinglePool(HostAndPort address, JedisPoolConfig poolConfig) {
		// Falls back to a default-constructed ConnectionInfo when the caller gives none.
		initInternalPool(address, new ConnectionInfo(), poolConfig);
	}
	
	public  JedisSinglePool(HostAndPort address,ConnectionInfo connectionInfo , JedisPoolConfig poolConfig) {
		initInternalPool(address, connectionInfo, poolConfig);
	}
}
