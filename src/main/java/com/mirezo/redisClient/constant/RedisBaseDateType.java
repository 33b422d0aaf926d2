package com.mirezo.redisClient.constant;

/**
 * The redis data type a key holds; its value is the first segment of the keys RedisDaoImpl builds.
 */
public enum RedisBaseDateType {
	string, list, set, zset;

	public String getValue() {
		return name();
	}
}
