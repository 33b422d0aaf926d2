/*
 * Callback contract that receives a Jedis connection, does Redis work with it and returns any
 * Object, or throws RedisClientException.
 */
package com.mirezo.redisClient.dao;

import com.mirezo.redisClient.exception.RedisClientException;

import redis.clients.jedis.Jedis;

public interface IJedisClientCallback
{
  public abstract Object doInRedis(Jedis jedis)
    throws RedisClientException;
}
