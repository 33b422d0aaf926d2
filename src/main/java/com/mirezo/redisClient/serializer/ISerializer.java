/*
 * Declares a contract for turning objects into bytes and back into a given class.
 */
package com.mirezo.redisClient.serializer;

import com.mirezo.redisClient.exception.SerializerException;

public interface ISerializer {
	
	public <T> byte[] serialize(T obj) throws SerializerException;
    public <T> T unSerialize(byte[] bin,Class<T> clazz) throws SerializerException;
  
}
