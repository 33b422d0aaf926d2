/*
 * Declares a marker annotation with no members, usable only on fields and retained at runtime so
 * reflection can read it.
 */
package com.mirezo.redisClient.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisKey {

}
