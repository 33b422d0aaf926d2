/*
 * Declares an empty utility class with no fields or methods.
 */
package com.mirezo.redisClient.util;

public class JedisPoolUtil {
}
