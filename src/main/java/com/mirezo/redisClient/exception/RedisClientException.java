package com.mirezo.redisClient.exception;

/**
 * Unchecked, so the template's callbacks can throw it through methods that declare nothing.
 */
public class RedisClientException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RedisClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
