/*
 * Declares a runtime-retained annotation for classes and interfaces, carrying one optional string
 * value.
 */
package com.mirezo.redisClient.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisType {
	 public String value() default "";
}
