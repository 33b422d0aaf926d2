/*
 * Declares Redis data-access operations grouped by structure: key checks and expiry, strings and
 * objects, lists used as queues, stacks and pages, hashes, sets, sorted sets and key generation.
 * Most object operations come in pairs, one adding a ValueType that picks serializer or json
 * handling. Every method declares RedisClientException except addSortSetObject, which declares
 * Exception. Several write methods return Boolean, or void, where IRedisDao_Bf returns Long.
 */
package com.mirezo.redisClient.dao;

import com.mirezo.redisClient.constant.RedisBaseDateType;
import com.mirezo.redisClient.constant.ValueType;
import com.mirezo.redisClient.exception.RedisClientException;
import com.mirezo.redisClient.util.PaginationSupport;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IRedisDao {

	/**
	 * The overloads take the key as a String or as raw bytes; setExpireTime offers the same pair.
	 */
	public abstract boolean keyExists(String key) throws RedisClientException;

	public abstract boolean keyExists(byte[] key) throws RedisClientException;

	public abstract Set<String> getkeys(String key) throws RedisClientException;

	public abstract boolean keyRename(String oldkey, String newkey) throws RedisClientException;

	/**
	 * Takes an absolute time as a long named unixTime, whereas setExpireTime takes a relative int
	 * count of seconds.
	 */
	public abstract boolean setExpireTimeAt(String key, long unixTime) throws RedisClientException;

	public abstract boolean setExpireTime(String key, int seconds) throws RedisClientException;

	public abstract boolean setExpireTime(byte[] key, int seconds) throws RedisClientException;

	public abstract long queryObjectLifeTime(String key) throws RedisClientException;

	public abstract String querySimpleStrByKey(String key) throws RedisClientException;

	public abstract byte[] querySimpleByteByKey(String key) throws RedisClientException;

	/**
	 * Like most object methods below, this has a second form that adds a ValueType choosing
	 * serializer or json handling.
	 */
	public abstract <T> T querySimpleObjectBykey(String key, String obj, Class<T> tClass)
			throws RedisClientException;

	public abstract <T> T querySimpleObjectBykey(String key, String obj, Class<T> type,
			ValueType valueType) throws RedisClientException;

	public abstract <T> long queryListLenByKey(String key, Class<T> tClass) throws RedisClientException;

	public abstract long queryListLenByKey(String key) throws RedisClientException;

	/**
	 * Returns List<T>, typed by the caller's class, while pops return Object and set reads return
	 * List<Object>.
	 */
	public abstract <T> List<T> queryListPojoByKey(String key, Class<T> tClass)
			throws RedisClientException;

	public abstract <T> List<T> queryListPojoByKey(String key, Class<T> type,
			ValueType valueType) throws RedisClientException;

	/**
	 * Page reads take pageNo and pageSize as int and return a PaginationSupport<T>; this interface
	 * does not fix whether page numbering starts at 0 or 1.
	 */
	public abstract <T> PaginationSupport<T> queryForPaginatedPojoList(String key,
			Class<T> type, int pageNo, int pageSize) throws RedisClientException;

	public abstract <T> PaginationSupport<T> queryForPaginatedPojoList(String key,
			Class<T> type, int pageNo, int pageSize, ValueType valueType) throws RedisClientException;

	/**
	 * The parameter is varargs, so a call with no keys compiles; the Boolean result contrasts with
	 * the long returned by IRedisDao_Bf.
	 */
	public abstract Boolean deleteBykeys(String... keys) throws RedisClientException;

	/**
	 * Both overloads take an int expire and return a String; the second accepts the value as a
	 * byte array.
	 */
	public abstract String addUpdateSimpleString(String key, String value, int expire) throws RedisClientException;

	public abstract String addUpdateSimpleString(String key, byte[] value, int expire) throws RedisClientException;

	public abstract Boolean addSimpleString(String key, String value) throws RedisClientException;

	public abstract Long batchAddSimpleString(Map<String, String> values) throws RedisClientException;

	public abstract long appendSimpleString(String key, String value) throws RedisClientException;

	/**
	 * The form without expire returns void, while the form with expire returns String.
	 */
	public abstract void addUpdateSimpleObject(String key, Object value) throws RedisClientException;

	public abstract String addUpdateSimpleObject(String key, Object value, int expire) throws RedisClientException;

	public abstract Boolean addSimpleObject(String key, Object value) throws RedisClientException;

	public abstract Long batchAddSimpleObject(Map<String, Object> values) throws RedisClientException;

	public abstract Boolean addSimpleObject(String key, Object value, ValueType valueType) throws RedisClientException;

	public abstract Long batchAddSimpleObject(Map<String, Object> values, ValueType valueType)
			throws RedisClientException;

	public abstract String addSimpleObjectList(String key, List<Object> values) throws RedisClientException;

	public abstract String addSimpleObjectList(String key, List<Object> values, ValueType valueType)
			throws RedisClientException;

	/**
	 * Queue and stack pushes return boolean; pops take a Class<T> yet return Object, so callers
	 * must cast the result themselves.
	 */
	public abstract boolean pushObjectQueue(String key, Object value) throws RedisClientException;

	public abstract boolean pushObjectQueue(String key, Object value, ValueType valueType)
			throws RedisClientException;

	public abstract boolean pushObjectQueueStr(String key, String value) throws RedisClientException;

	public abstract <T> Object popObjectQueue(String key, Class<T> type) throws RedisClientException;

	public abstract <T> Object popObjectQueue(String key, Class<T> type, ValueType valueType)
			throws RedisClientException;

	public abstract String popObjectQueueStr(String key) throws RedisClientException;

	public abstract boolean pushObjectStack(String key, Object value) throws RedisClientException;

	public abstract boolean pushObjectStack(String key, Object value, ValueType valueType)
			throws RedisClientException;

	public abstract <T> Object popObjecgStack(String key, Class<T> type) throws RedisClientException;

	public abstract <T> Object popObjecgStack(String key, Class<T> type, ValueType valueType)
			throws RedisClientException;

	/**
	 * Hash writes take a Map<String, Object>; the reads below also return Map<String, Object>,
	 * with values typed as Object even though a Class<T> is passed.
	 */
	public abstract boolean addMapObject(String key, Map<String, Object> value) throws RedisClientException;

	public abstract boolean addMapObject(String key, Map<String, Object> value, ValueType valueType)
			throws RedisClientException;

	public abstract <T> Map<String, Object> queryMapObjectByKey(String key, Class<T> type)
			throws RedisClientException;

	public abstract <T> Map<String, Object> queryMapObjectByKey(String key, Class<T> type,
			ValueType valueType) throws RedisClientException;

	public abstract <T> Map<String, Object> queryMapObjectByFiledsInMap(String key, String[] fields,
			Class<T> type) throws RedisClientException;

	public abstract <T> Map<String, Object> queryMapObjectByFiledsInMap(String key, String[] fields,
			Class<T> type, ValueType valueType) throws RedisClientException;

	public abstract Long deleteFieldsInMap(String key, String[] fields) throws RedisClientException;

	public abstract Long queryMapLenghtByKey(String key) throws RedisClientException;

	/**
	 * Takes the set members as varargs and returns Boolean, where IRedisDao_Bf returns Long.
	 */
	public abstract <T> Boolean addSetObject(String key, Object... value) throws RedisClientException;

	public abstract Long queryLenghtSet(String key) throws RedisClientException;

	public abstract Long queryLenghtSortSet(String key) throws RedisClientException;

	/**
	 * Set reads return List<Object> rather than a Set, so the result type does not itself rule out
	 * duplicates.
	 */
	public abstract <T> List<Object> querySetObject(String key, Class<T> type) throws RedisClientException;

	/**
	 * Class<T> comes first because keys is varargs, and Java requires the varargs parameter to be
	 * last.
	 */
	public abstract <T> List<Object> queryIntersectionSetFromMultipleSet(Class<T> type, String... keys)
			throws RedisClientException;

	public abstract <T> List<Object> queryUnionSetFromMultipleSet(Class<T> type, String... keys)
			throws RedisClientException;

	public abstract <T> Boolean deleteMembersFromSet(String key, Object... value) throws RedisClientException;

	/**
	 * This is the only method here that declares the broad Exception, so callers must catch or
	 * rethrow Exception rather than just RedisClientException.
	 */
	public abstract <T> Boolean addSortSetObject(String key, double score, Object member)
			throws Exception;

	public abstract <T> List<Object> querySetObjectByScoreBetween(String key, Class<T> type, double min,
			double max) throws RedisClientException;

	/**
	 * Both key generators take a prefix and a RedisBaseDateType and return a String; the first
	 * takes an object, the second an id and a Class<T>.
	 */
	public abstract String generaKeyForObject(String prefix, Object pojo, RedisBaseDateType dateType)
			throws RedisClientException;

	public abstract <T> String generaKeyForClass(String prefix, String id, Class<T> type, RedisBaseDateType dateType)
			throws RedisClientException;
}
