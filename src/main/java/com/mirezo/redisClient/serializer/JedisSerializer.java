/*
 * Turns any object into bytes with ObjectOutputStream and back with ObjectInputStream, and wraps
 * every failure, including a wrong target class, in SerializerException.
 */
package com.mirezo.redisClient.serializer;

import com.mirezo.redisClient.exception.SerializerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java's own serialization, so the objects it writes must be Serializable.
 */
public class JedisSerializer implements ISerializer {

	@Override
	public <T> byte[] serialize(T obj) throws SerializerException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(obj);
			// Closing flushes the stream's buffer, so the byte array is complete only after this
			// call.
			out.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			throw new SerializerException("对象序列化错误。", e);
		}
	}

	@Override
	public <T> T unSerialize(byte[] bin, Class<T> clazz) throws SerializerException {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bin));
			// A stored object of another class makes cast throw ClassCastException, which the
			// catch below turns into SerializerException.
			return clazz.cast(in.readObject());
		} catch (Exception e) {
			throw new SerializerException("对象反序列化错误。", e);
		}
	}
}
