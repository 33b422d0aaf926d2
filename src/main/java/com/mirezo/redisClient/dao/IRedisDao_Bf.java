/*
 * Declares the same Redis operations as IRedisDao, with matching names and parameter types,
 * covering keys, expiry, strings, objects, lists, hashes, sets, sorted sets and key generation.
 * Several writes return Long counts or a String here where IRedisDao returns Boolean or void.
 * Because methods such as addSimpleString share a signature but differ in return type, one class
 * cannot implement both interfaces. Every method here declares only RedisClientException.
 */
package com.mirezo.redisClient.dao;

import com.mirezo.redisClient.constant.RedisBaseDateType;
import com.mirezo.redisClient.constant.ValueType;
import com.mirezo.redisClient.exception.RedisClientException;
import com.mirezo.redisClient.util.PaginationSupport;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IRedisDao_Bf {

	/**
	 * Key checks and expiry setters match IRedisDao exactly, including the String and byte[] key
	 * overloads.
	 */
	public abstract boolean keyExists(String key) throws RedisClientException;

	public abstract boolean keyExists(byte[] key) throws RedisClientException;

	public abstract Set<String> getkeys(String key) throws RedisClientException;

	public abstract boolean keyRename(String oldkey, String newkey) throws RedisClientException;

	public abstract boolean setExpireTimeAt(String key, long unixTime) throws RedisClientException;

	public abstract boolean setExpireTime(String key, int seconds) throws RedisClientException;

	public abstract boolean setExpireTime(byte[] key, int seconds) throws RedisClientException;

	public abstract long queryObjectLifeTime(String key) throws RedisClientException;

	public abstract String querySimpleStrByKey(String key) throws RedisClientException;

	public abstract byte[] querySimpleByteByKey(String key) throws RedisClientException;

	public abstract <T> T querySimpleObjectBykey(String key, String obj, Class<T> type) throws RedisClientException;

	public abstract <T> T querySimpleObjectBykey(String key, String obj, Class<T> type, ValueType valueType)
			throws RedisClientException;

	public abstract <T> long queryListLenByKey(String key, Class<T> type) throws RedisClientException;

	public abstract long queryListLenByKey(String key) throws RedisClientException;

	public abstract <T> List<T> queryListPojoByKey(String key, Class<T> type) throws RedisClientException;

	public abstract <T> List<T> queryListPojoByKey(String key, Class<T> type, ValueType valueType)
			throws RedisClientException;

	/**
	 * Paging reads take int pageNo and pageSize and return PaginationSupport<T>; this interface
	 * does not fix the base of pageNo.
	 */
	public abstract <T> PaginationSupport<T> queryForPaginatedPojoList(String key, Class<T> type,
			int pageNo, int pageSize) throws RedisClientException;

	public abstract <T> PaginationSupport<T> queryForPaginatedPojoList(String key, Class<T> type,
			int pageNo, int pageSize, ValueType valueType) throws RedisClientException;

	/**
	 * Returns a primitive long where IRedisDao returns Boolean; varargs lets a call pass zero
	 * keys.
	 */
	public abstract long deleteBykeys(String... key) throws RedisClientException;

	public abstract String addUpdateSimpleString(String key, String value, int expire) throws RedisClientException;

	public abstract String addUpdateSimpleString(String key, byte[] value, int expire) throws RedisClientException;

	/**
	 * Returns Long here and Boolean in IRedisDao, one of the return-type clashes that keep a class
	 * from implementing both interfaces.
	 */
	public abstract Long addSimpleString(String key, String value) throws RedisClientException;

	public abstract Long batchAddSimpleString(Map<String, String> values) throws RedisClientException;

	public abstract long appendSimpleString(String key, String str) throws RedisClientException;

	/**
	 * Returns String, where the same two-argument method in IRedisDao returns void.
	 */
	public abstract String addUpdateSimpleObject(String key, Object value) throws RedisClientException;

	public abstract String addUpdateSimpleObject(String key, Object value, int expire) throws RedisClientException;

	/**
	 * Both addSimpleObject forms return Long here; the ValueType form picks serializer or json
	 * handling.
	 */
	public abstract Long addSimpleObject(String key, Object value) throws RedisClientException;

	public abstract Long batchAddSimpleObject(Map<String, Object> values) throws RedisClientException;

	public abstract Long addSimpleObject(String key, Object value, ValueType valueType) throws RedisClientException;

	public abstract Long batchAddSimpleObject(Map<String, Object> values, ValueType valueType)
			throws RedisClientException;

	public abstract String addSimpleObjectList(String key, List<Object> list) throws RedisClientException;

	public abstract String addSimpleObjectList(String key, List<Object> list, ValueType valueType)
			throws RedisClientException;

	/**
	 * Pushes return boolean, while pops take a Class<T> but still return Object, so the caller
	 * must cast.
	 */
	public abstract boolean pushObjectQueue(String key, Object pojo) throws RedisClientException;

	public abstract boolean pushObjectQueue(String key, Object pojo, ValueType valueType) throws RedisClientException;

	/**
	 * The Str queue methods move plain Strings and have no ValueType form.
	 */
	public abstract boolean pushObjectQueueStr(String key, String value) throws RedisClientException;

	public abstract <T> Object popObjectQueue(String key, Class<T> type) throws RedisClientException;

	public abstract <T> Object popObjectQueue(String key, Class<T> type, ValueType valueType)
			throws RedisClientException;

	public abstract String popObjectQueueStr(String key) throws RedisClientException;

	public abstract boolean pushObjectStack(String key, Object value) throws RedisClientException;

	public abstract boolean pushObjectStack(String key, Object value, ValueType valueType) throws RedisClientException;

	/**
	 * Stack pops have the same shape as queue pops: an Object result and two overloads.
	 */
	public abstract <T> Object popObjecgStack(String key, Class<T> type) throws RedisClientException;

	public abstract <T> Object popObjecgStack(String key, Class<T> type, ValueType valueType)
			throws RedisClientException;

	public abstract boolean addMapObject(String key, Map<String, Object> value) throws RedisClientException;

	public abstract boolean addMapObject(String key, Map<String, Object> value, ValueType valueType)
			throws RedisClientException;

	/**
	 * Hash reads return Map<String, Object>; the Class<T> argument does not narrow the value type.
	 */
	public abstract <T> Map<String, Object> queryMapObjectByKey(String key, Class<T> type) throws RedisClientException;

	public abstract <T> Map<String, Object> queryMapObjectByKey(String key, Class<T> type, ValueType valueType)
			throws RedisClientException;

	/**
	 * Field lists are passed as String arrays, here and in deleteFieldsInMap, not as varargs.
	 */
	public abstract <T> Map<String, Object> queryMapObjectByFiledsInMap(String key, String[] field, Class<T> type)
			throws RedisClientException;

	public abstract <T> Map<String, Object> queryMapObjectByFiledsInMap(String key, String[] field, Class<T> type,
			ValueType valueType) throws RedisClientException;

	public abstract Long deleteFieldsInMap(String key, String[] field) throws RedisClientException;

	public abstract Long queryMapLenghtByKey(String key) throws RedisClientException;

	/**
	 * Set add and remove take members as varargs and return Long, where IRedisDao returns Boolean.
	 */
	public abstract <T> Long addSetObject(String key, Object... value) throws RedisClientException;

	public abstract Long queryLenghtSet(String key) throws RedisClientException;

	public abstract Long queryLenghtSortSet(String key) throws RedisClientException;

	public abstract <T> List<Object> querySetObject(String key, Class<T> type) throws RedisClientException;

	/**
	 * Class<T> comes before keys because Java requires the varargs parameter to be last.
	 */
	public abstract <T> List<Object> queryIntersectionSetFromMultipleSet(Class<T> type, String... keys)
			throws RedisClientException;

	public abstract <T> List<Object> queryUnionSetFromMultipleSet(Class<T> type, String... keys)
			throws RedisClientException;

	public abstract <T> Long deleteMembersFromSet(String key, Object... value) throws RedisClientException;

	/**
	 * Declares only RedisClientException and returns Long, unlike IRedisDao, whose version
	 * declares Exception and returns Boolean.
	 */
	public abstract <T> Long addSortSetObject(String key, double score, Object member) throws RedisClientException;

	public abstract <T> List<Object> querySetObjectByScoreBetween(String key, Class<T> type, double min, double max)
			throws RedisClientException;

	/**
	 * Uses the same types as IRedisDao's key generators under other parameter names: beanName,
	 * value and type, plus explicitKey and clazz in the class form.
	 */
	public abstract String generaKeyForObject(String beanName, Object value, RedisBaseDateType type)
			throws RedisClientException;

	public abstract <T> String generaKeyForClass(String beanName, String explicitKey, Class<T> clazz,
			RedisBaseDateType type) throws RedisClientException;
}
