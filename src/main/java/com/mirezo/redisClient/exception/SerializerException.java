/*
 * Checked failure raised when converting an object to or from bytes, carrying the underlying
 * cause.
 */
package com.mirezo.redisClient.exception;

public class SerializerException extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializerException(String message, Throwable cause) {
		super(message, cause);
	}
}
