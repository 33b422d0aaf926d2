/*
 * Lists the two value-handling choices, serializer and json, that the DAO interfaces' ValueType
 * overloads accept.
 */
package com.mirezo.redisClient.constant;

public enum ValueType {
	serializer, json
}
