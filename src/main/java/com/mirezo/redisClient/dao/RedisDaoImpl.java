/*
 * Stores and reads strings, objects, lists used as queues and stacks, hashes, sets and sorted sets
 * in Redis, going through the shared JedisTemplate from RedisUtils. Objects become stored text in
 * one of two ways: as JSON, where a String is kept as it is, or as JedisSerializer bytes carried
 * as ISO-8859-1 text. They are decoded back the same way. Many methods build the real key with
 * generaKeyForClass or generaKeyForObject from a data-type value, the class's RedisType value, an
 * optional id and the caller's key, so a writer and a reader meet only if both build the key the
 * same way. Null keys raise IllegalArgumentException, many reads throw RedisClientException for a
 * missing key, and template failures are mostly wrapped in RedisClientException. The class keeps
 * no state of its own.
 */
package com.mirezo.redisClient.dao;

import com.alibaba.fastjson.JSON;
import com.mirezo.redisClient.annotation.RedisKey;
import com.mirezo.redisClient.annotation.RedisType;
import com.mirezo.redisClient.constant.RedisBaseDateType;
import com.mirezo.redisClient.constant.ValueType;
import com.mirezo.redisClient.exception.RedisClientException;
import com.mirezo.redisClient.exception.SerializerException;
import com.mirezo.redisClient.serializer.ISerializer;
import com.mirezo.redisClient.serializer.JedisSerializer;
import com.mirezo.redisClient.template.JedisTemplate;
import com.mirezo.redisClient.util.PaginationSupport;
import com.mirezo.redisClient.util.RedisUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import redis.clients.jedis.Jedis;

/**
 * @deprecated
 * @description 不加jedis底层驱动实现类，基于jedis二次封装的jedis模板实现
 */
@Deprecated
public class RedisDaoImpl implements IRedisDao {


	/**
	 * A null key fails fast with IllegalArgumentException from assertArgument; otherwise the
	 * answer comes straight from the template, with no key building.
	 */
	@Override
	public boolean keyExists(String key) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		return RedisUtils.getTemplate().exists(key);
	}

	/**
	 * Byte-key form of the String overload, with the same null rule.
	 */
	@Override
	public boolean keyExists(byte[] key) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		return RedisUtils.getTemplate().exists(key);
	}

	/**
	 * The pattern goes to the template unchanged; keys built by this class are joined with ':', so
	 * a pattern ending in * after a built prefix can select them.
	 */
	@Override
	public Set<String> getkeys(String pattern) throws RedisClientException {
		assertArgument(null == pattern, "key通配符值为空。");
		return RedisUtils.getTemplate().keys(pattern);
	}

	/**
	 * Renames only when oldKey exists and newKey does not, so an existing newKey is never
	 * overwritten; any other case returns false without a rename call. The reply is compared with
	 * "ok" ignoring case, and any exception, including one from a null reply, is wrapped in
	 * RedisClientException.
	 */
	@Override
	public boolean keyRename(String oldKey, String newKey) throws RedisClientException {
		assertArgument(null == oldKey || null == newKey, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			if (template.exists(oldKey) && !template.exists(newKey)) {
				return template.reName(oldKey, newKey).equalsIgnoreCase("ok") ? true : false;
			}
			return false;
		} catch (Exception e) {
			throw new RedisClientException("redis处理key重命名错误", e);
		}
	}

	/**
	 * A missing key is reported as an exception rather than false; a template reply of zero maps
	 * to false and any other value to true. unixTime is handed over unchanged, so its unit is
	 * whatever the template's expireAt takes.
	 */
	@Override
	public boolean setExpireTimeAt(String key, long unixTime) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key在redis数据库中不存在。", new Throwable());
		}
		return template.expireAt(key, unixTime) == 0 ? false : true;
	}

	/**
	 * Same existence check and zero-to-false mapping as setExpireTimeAt, but with a timeout
	 * relative to now, in seconds.
	 */
	@Override
	public boolean setExpireTime(String key, int seconds) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key在redis数据库中不存在。", new Throwable());
		}
		return template.expire(key, seconds) == 0 ? false : true;
	}

	/**
	 * Byte-key form of the seconds overload.
	 */
	@Override
	public boolean setExpireTime(byte[] key, int seconds) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key在redis数据库中不存在。", new Throwable());
		}
		return template.expire(key, seconds) == 0 ? false : true;
	}

	/**
	 * No existence check: the template's ttl value is returned as is, so any special values it
	 * uses reach the caller unchanged.
	 */
	@Override
	public long queryObjectLifeTime(String key) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		return template.ttl(key);
	}

	@Override
	public String querySimpleStrByKey(String key) {
		assertArgument(null == key, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		return template.get(key);
	}

	@Override
	public byte[] querySimpleByteByKey(String key) throws RedisClientException {
		assertArgument(null == key, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		return template.getAsByte(key);
	}


	/**
	 * Each overload in this class that takes no ValueType encodes or decodes as JSON.
	 */
	@Override
	public <T> T querySimpleObjectBykey(String key, String id, Class<T> elementType) throws RedisClientException {
		return querySimpleObjectBykey(key, id, elementType, ValueType.json);
	}

	/**
	 * The key is built for the string type with id as the id segment. Example: key "k", id "7" and
	 * a class annotated RedisType("user") give P:user:7:k, where P is the string type's value. A
	 * class without RedisType throws before any template call, a missing key throws before the
	 * read, and decoding failures are wrapped.
	 */
	@Override
	public <T> T querySimpleObjectBykey(String key, String id, Class<T> elementType, ValueType valueType)
			throws RedisClientException {
		String realKeyValue = generaKeyForClass(key, id, elementType, RedisBaseDateType.string);
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(realKeyValue)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			String redisResult = template.get(realKeyValue);
			return (T) redisResultToObject(redisResult, elementType, valueType);
		} catch (Exception e) {
			throw new RedisClientException("根据Key值获取单个对象值出错", e);
		}
	}

	/**
	 * id is passed as null because the id segment is only used for the string type, so list keys
	 * are type value, RedisType value and key.
	 */
	@Override
	public <T> long queryListLenByKey(String key, Class<T> elementType) throws RedisClientException {
		String realKeyValue = generaKeyForClass(key, null, elementType, RedisBaseDateType.list);
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(realKeyValue)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			return template.llen(realKeyValue);
		} catch (Exception e) {
			throw new RedisClientException("返回链表中元素长度错误。", e);
		}
	}

	/**
	 * Raw-key form: no key building and no existence check, so whatever the template's llen gives
	 * for an absent key is returned.
	 */
	@Override
	public long queryListLenByKey(String key) throws RedisClientException {
		try {
			JedisTemplate template = RedisUtils.getTemplate();
			return template.llen(key);
		} catch (Exception e) {
			throw new RedisClientException("返回链表中元素长度错误。", e);
		}
	}

	@Override
	public <T> List<T> queryListPojoByKey(String key, Class<T> elementType) throws RedisClientException {
		return queryListPojoByKey(key, elementType, ValueType.json);
	}

	/**
	 * Reads the whole list (range 0 to -1, first to last element) under the built list key and
	 * decodes each element, in stored order, into the same elementType.
	 */
	@Override
	public <T> List<T> queryListPojoByKey(String key, Class<T> elementType, ValueType valueType)
			throws RedisClientException {
		String realKeyValue = generaKeyForClass(key, null, elementType, RedisBaseDateType.list);
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(realKeyValue)) {
			System.out.println("realKeyValue = " + realKeyValue);
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			List<T> retResultList = new ArrayList<T>();
			List<String> redisResult = template.lrange(realKeyValue, 0, -1);
			for (String result : redisResult) {
				retResultList.add((T) redisResultToObject(result, elementType, valueType));
			}
			return retResultList;
		} catch (Exception e) {
			throw new RedisClientException("获取对象列表错误.", e);
		}
	}

	@Override
	public <T> PaginationSupport<T> queryForPaginatedPojoList(String key, Class<T> elementType, int pageNum,
			int pageSize) throws RedisClientException {
		return queryForPaginatedPojoList(key, elementType, pageNum, pageSize, ValueType.json);
	}

	/**
	 * Pages start at 1: page n covers indexes (n-1)*pageSize to n*pageSize-1. Example: 23 elements
	 * with pageSize 10 give pageCount ceil(2.3) = 3, and page 3 asks for 20..29, which yields the
	 * last 3 elements. An empty or zero-length list returns null rather than an empty page.
	 */
	@Override
	public <T> PaginationSupport<T> queryForPaginatedPojoList(String key, Class<T> elementType, int pageNum,
			int pageSize, ValueType valueType) throws RedisClientException {
		String realKeyValue = generaKeyForClass(key, null, elementType, RedisBaseDateType.list);
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(realKeyValue)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			Long totalCount = template.llen(realKeyValue);
			if (null == totalCount || totalCount <= 0) {
				return null;
			}
			// The cast to double stops integer division from truncating before ceil rounds up.
			int pageCount = (int) Math.ceil((double) totalCount / pageSize);
			PaginationSupport<T> paginationSupport = new PaginationSupport<T>();
			paginationSupport.setCurrentPage(pageNum);
			paginationSupport.setTotalCount(totalCount);
			paginationSupport.setPageSize(pageSize);
			paginationSupport.setPageCount(pageCount);
			List<T> retResultList = new ArrayList<T>();
			List<String> redisResult = template.lrange(realKeyValue, (pageNum - 1) * pageSize, pageNum * pageSize - 1);
			for (String result : redisResult) {
				retResultList.add((T) redisResultToObject(result, elementType, valueType));
			}
			paginationSupport.setObject(retResultList);
			return paginationSupport;
		} catch (Exception e) {
			throw new RedisClientException("分页获取对象列表信息错误。", e);
		}
	}

	/**
	 * All keys go to the template in one call; there are no null or existence checks.
	 */
	@Override
	public Boolean deleteBykeys(String... keys) {
		JedisTemplate template = RedisUtils.getTemplate();
		return template.del(keys);
	}

	/**
	 * Writes value with a timeout of seconds under the raw key, replacing any value already there,
	 * and returns the template's reply.
	 */
	@Override
	public String addUpdateSimpleString(String key, String value, int seconds) throws RedisClientException {
		assertArgument(key == null, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		// key值已经存在，则是更新
		return template.setex(key, value, seconds);
	}

	/**
	 * key.getBytes() encodes the key with the platform default charset.
	 */
	@Override
	public String addUpdateSimpleString(String key, byte[] value, int seconds) throws RedisClientException {
		assertArgument(key == null, "key值为空。");
		JedisTemplate template = RedisUtils.getTemplate();
		// key值已经存在，则是更新
		return template.setex(key.getBytes(), value, seconds);
	}

	/**
	 * The write happens only when the key is absent. There is no null check on key here.
	 */
	@Override
	public Boolean addSimpleString(String key, String value) throws RedisClientException {
		JedisTemplate template = RedisUtils.getTemplate();
		// key已经存在，则更新不成功
		return template.setnx(key, value);
	}

	/**
	 * Each reply from the batch is turned into text, parsed as a long and summed; e.g. replies 1,
	 * 0, 1 give 2. A reply that is not a number raises NumberFormatException, which the catch
	 * wraps.
	 */
	@Override
	public Long batchAddSimpleString(Map<String, String> map) throws RedisClientException {
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			List<Object> rets = template.batchAddStr(map);
			long retNum = 0;
			for (int i = 0; i < rets.size(); i++) {
				retNum = retNum + Long.valueOf(String.valueOf(rets.get(i)));
			}
			return retNum;
		} catch (Exception e) {
			throw new RedisClientException("批量插入错误。", e);
		}
	}

	/**
	 * The missing-key RedisClientException raised inside the try is caught by the catch below and
	 * wrapped again. Callers therefore see it as the cause of an outer exception with an empty
	 * message.
	 */
	@Override
	public long appendSimpleString(String key, String value) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			if (!template.exists(key)) {
				throw new RedisClientException("key值不存在。", new Throwable());
			}
			return template.append(key, value);
		} catch (Exception e) {
			throw new RedisClientException("", e);
		}
	}

	/**
	 * Stores obj as JSON under the raw key with no expiry, unlike the ttl overload, which builds
	 * the key from obj's annotations.
	 */
	@Override
	public void addUpdateSimpleObject(String key, Object obj) throws RedisClientException {
		// key值为空， 则报错
		assertArgument(key == null, "key为null");
		try {
			RedisUtils.getTemplate().set(key, objectToRedisResult(obj, ValueType.json));
		} catch (Exception e) {
			throw new RedisClientException("向redis数据库中增加一个简单对象键值", e);
		}
	}

	/**
	 * The key is built for the string type from obj's RedisType value and RedisKey field. It
	 * matches what querySimpleObjectBykey builds for the same key, the same class and that field's
	 * value as id.
	 */
	@Override
	public String addUpdateSimpleObject(String key, Object obj, int ttl) throws RedisClientException {
		// key值为空， 则报错
		assertArgument(key == null, "key为null");
		String realKeyValue = generaKeyForObject(key, obj, RedisBaseDateType.string);
		try {
			return RedisUtils.getTemplate().setex(realKeyValue, objectToRedisResult(obj, ValueType.json), ttl);
		} catch (Exception e) {
			throw new RedisClientException("向redis数据库中增加一个简单对象键值", e);
		}
	}

	@Override
	public Boolean addSimpleObject(String key, Object obj) throws RedisClientException {
		return addSimpleObject(key, obj, ValueType.json);
	}

	@Override
	public Long batchAddSimpleObject(Map<String, Object> map) throws RedisClientException {
		return batchAddSimpleObject(map, ValueType.json);
	}

	/**
	 * Set-if-absent of the encoded object under the raw key, with no key building.
	 */
	@Override
	public Boolean addSimpleObject(String key, Object obj, ValueType valueType) throws RedisClientException {
		// key值为空， 则报错
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			return template.setnx(key, objectToRedisResult(obj, valueType));
		} catch (Exception e) {
			throw new RedisClientException("向redis数据库中增加一个简单对象键值", e);
		}
	}

	/**
	 * Encodes every value with the chosen ValueType into a new map, then hands it to
	 * batchAddSimpleString for the write and the summed replies.
	 */
	@Override
	public Long batchAddSimpleObject(Map<String, Object> map, ValueType valueType) throws RedisClientException {
		try {
			Map<String, String> params = new HashMap<String, String>();
			Iterator<Entry<String, Object>> itr = map.entrySet().iterator();
			while (itr.hasNext()) {
				Entry<String, Object> entry = itr.next();
				params.put(entry.getKey(), objectToRedisResult(entry.getValue(), valueType));
			}
			return batchAddSimpleString(params);
		} catch (Exception e) {
			throw new RedisClientException(" 批量向redis数据库中增加一个简单对象键值", e);
		}
	}

	@Override
	public String addSimpleObjectList(String key, List<Object> objs) throws RedisClientException {
		return addSimpleObjectList(key, objs, ValueType.json);
	}

	/**
	 * The list key is built from the first element's class, so all elements are stored under that
	 * element's RedisType. An empty list fails at objs.get(0), which is outside the try, so that
	 * IndexOutOfBoundsException is not wrapped. The built key is returned so the caller can read
	 * the list back.
	 */
	@Override
	public String addSimpleObjectList(String key, List<Object> objs, ValueType valueType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		String realKeyValue = generaKeyForObject(key, objs.get(0), RedisBaseDateType.list);
		try {
			String[] valueArray = objectToRedisResult(objs, valueType);
			// rpush appends the encoded values after any already in the list, keeping the order of
			// objs.
			template.rpush(realKeyValue, valueArray);
			return realKeyValue;
		} catch (Exception e) {
			throw new RedisClientException("对象列表增加到redis库中", e);
		}
	}

	@Override
	public boolean pushObjectQueue(String key, Object obj) throws RedisClientException {
		return pushObjectQueue(key, obj, ValueType.json);
	}

	/**
	 * For the list type the RedisKey field is not read, so the key is the list value, obj's
	 * RedisType value and key. popObjectQueue and popObjecgStack build the same key from a class
	 * with the same RedisType value.
	 */
	@Override
	public boolean pushObjectQueue(String key, Object obj, ValueType valueType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		String realKeyValue = generaKeyForObject(key, obj, RedisBaseDateType.list);
		try {
			// Any reply above zero from rpush maps to true.
			return RedisUtils.getTemplate().rpush(realKeyValue,
					objectToRedisResult(obj, valueType)) > 0 ? true : false;
		} catch (Exception e) {
			throw new RedisClientException("压入队列操作操作错误", e);
		}

	}

	/**
	 * Raw key and raw string with no key building, so values pushed here sit under a different key
	 * than popObjectQueue reads for the same key argument.
	 */
	@Override
	public boolean pushObjectQueueStr(String key, String valueStr) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		return RedisUtils.getTemplate().rpush(key, valueStr) > 0 ? true : false;
	}


	@Override
	public <T> Object popObjectQueue(String key, Class<T> clazz) throws RedisClientException {
		return popObjectQueue(key, clazz, ValueType.json);
	}

	/**
	 * Pops from the head (lpop) while pushObjectQueue appends at the tail, giving
	 * first-in-first-out order. The existence check and the pop are separate calls, and a null pop
	 * result is returned as null.
	 */
	@Override
	public <T> Object popObjectQueue(String key, Class<T> clazz, ValueType valueType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		String realKeyValue = generaKeyForClass(key, null, clazz, RedisBaseDateType.list);
		if (!template.exists(realKeyValue)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			String redisResult = template.lpop(realKeyValue);
			if (redisResult == null) {
				return null;
			} else {
				return redisResultToObject(redisResult, clazz, valueType);
			}
		} catch (Exception e) {
			throw new RedisClientException("弹出队列操作错误", e);
		}
	}

	/**
	 * Raw-key partner of pushObjectQueueStr: pops the head with no decoding and no existence
	 * check.
	 */
	@Override
	public String popObjectQueueStr(String key) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		return RedisUtils.getTemplate().lpop(key);
	}

	/**
	 * A stack push is the same tail append as a queue push; last-in-first-out order comes from
	 * popObjecgStack popping the tail.
	 */
	@Override
	public boolean pushObjectStack(String key, Object obj) throws RedisClientException {
		return pushObjectQueue(key, obj);
	}

	@Override
	public boolean pushObjectStack(String key, Object obj, ValueType valueType) throws RedisClientException {
		return pushObjectQueue(key, obj, valueType);
	}

	@Override
	public <T> Object popObjecgStack(String key, Class<T> clazz) throws RedisClientException {
		return popObjecgStack(key, clazz, ValueType.json);
	}

	/**
	 * Pops from the tail (rpop), so the most recently pushed element comes back first.
	 */
	@Override
	public <T> Object popObjecgStack(String key, Class<T> clazz, ValueType valueType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		String realKeyValue = generaKeyForClass(key, null, clazz, RedisBaseDateType.list);
		if (!template.exists(realKeyValue)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			String redisResult = template.rpop(realKeyValue);
			if (null == redisResult) {
				return null;
			} else {
				return redisResultToObject(redisResult, clazz, valueType);
			}
		} catch (Exception e) {
			throw new RedisClientException("出栈操作错误。", e);
		}
	}

	@Override
	public boolean addMapObject(String key, Map<String, Object> map) throws RedisClientException {
		return addMapObject(key, map, ValueType.json);
	}

	/**
	 * Unlike the list methods, the hash is stored under the raw key, and the map keys become field
	 * names unchanged. Each value is encoded on its own, and success means the reply equals "ok"
	 * ignoring case.
	 */
	@Override
	public boolean addMapObject(String key, Map<String, Object> map, ValueType valueType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			Map<String, String> redisMap = new HashMap<String, String>();
			Iterator<Entry<String, Object>> itr = map.entrySet().iterator();
			while (itr.hasNext()) {
				Entry<String, Object> entry = itr.next();
				redisMap.put(entry.getKey(), objectToRedisResult(entry.getValue(), valueType));
			}
			String retStr = template.hmset(key, redisMap);
			return "ok".equalsIgnoreCase(retStr) ? true : false;
		} catch (Exception e) {
			throw new RedisClientException("添加一个Map对象至Redis中错误。", e);
		}
	}

	@Override
	public <T> Map<String, Object> queryMapObjectByKey(String key, Class<T> elementType) throws RedisClientException {
		return queryMapObjectByKey(key, elementType, ValueType.json);
	}

	/**
	 * Every value in the hash is decoded with the same elementType, so a hash is read back only if
	 * all its values fit that type. Null values are skipped.
	 */
	@Override
	public <T> Map<String, Object> queryMapObjectByKey(String key, Class<T> elementType, ValueType valueType)
			throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			Map<String, Object> resultMap = new HashMap<String, Object>();
			Map<String, String> redisMap = template.hgetAll(key);
			Iterator<Entry<String, String>> itr = redisMap.entrySet().iterator();
			while (itr.hasNext()) {
				Entry<String, String> entry = itr.next();
				String value = entry.getValue();
				if (null != value) {
					resultMap.put(entry.getKey(), redisResultToObject(value, elementType, valueType));
				}
			}
			return resultMap;
		} catch (Exception e) {
			throw new RedisClientException("查询整个map对象错误。", e);
		}
	}

	@Override
	public <T> Map<String, Object> queryMapObjectByFiledsInMap(String key, String[] fields, Class<T> elementType)
			throws RedisClientException {
		return queryMapObjectByFiledsInMap(key, fields, elementType, ValueType.json);
	}

	/**
	 * Relies on hmget returning values in the same order as fields, so redisList.get(i) belongs to
	 * fields[i].
	 */
	@Override
	public <T> Map<String, Object> queryMapObjectByFiledsInMap(String key, String[] fields, Class<T> elementType,
			ValueType valueType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			Map<String, Object> resultMap = new HashMap<String, Object>();
			List<String> redisList = template.hmget(key, fields);
			for (int i = 0; i < fields.length; i++) {
				String field = fields[i];
				String value = redisList.get(i);
				// A field that is not in the map replies null and is left out of the result.
				if (null != value) {
					resultMap.put(field, redisResultToObject(value, elementType, valueType));
				}
			}
			return resultMap;
		} catch (Exception e) {
			throw new RedisClientException("按照map中的键值查询map中的子集合，只返回存在的Field对应的值", e);
		}
	}

	/**
	 * Removes the given fields from the hash and returns the template's count. A missing key
	 * throws instead of giving zero.
	 */
	@Override
	public Long deleteFieldsInMap(String key, String[] fields) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		return template.hdel(key, fields);
	}

	@Override
	public Long queryMapLenghtByKey(String key) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		return template.hlen(key);
	}

	/**
	 * Each member is JSON-encoded (String members kept as they are) before the add. A later
	 * deleteMembersFromSet must pass equal objects so that the encoded text matches.
	 */
	@Override
	public Boolean addSetObject(String key, Object... obj) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			String[] member = new String[obj.length];
			for (int i = 0; i < obj.length; i++) {
				member[i] = objectToRedisResult(obj[i], ValueType.json);
			}
			return template.sadd(key, member);
		} catch (Exception e) {
			throw new RedisClientException("向redis数据库中插入一个set集合", e);
		}
	}

	@Override
	public Long queryLenghtSet(String key) throws RedisClientException {
		return queryLenghtSet(key, RedisBaseDateType.set);
	}

	@Override
	public Long queryLenghtSortSet(String key) throws RedisClientException {
		return queryLenghtSet(key, RedisBaseDateType.zset);
	}

	/**
	 * Shared length lookup for queryLenghtSet and queryLenghtSortSet: scard for set, zcard for
	 * zset; any other type falls through to null.
	 */
	private Long queryLenghtSet(String key, RedisBaseDateType dateType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			if (dateType == RedisBaseDateType.set) {
				return template.scard(key);
			} else if (dateType == RedisBaseDateType.zset) {
				return template.zcard(key);
			}
		} catch (Exception e) {
			throw new RedisClientException("查询set的长度出错。", e);
		}
		return null;
	}

	/**
	 * Members come back in the iteration order of the Set the template returns, each decoded as
	 * JSON into elementType. A null Set gives null and an empty one gives an empty list.
	 */
	@Override
	public <T> List<Object> querySetObject(String key, Class<T> elementType) throws RedisClientException {
		assertArgument(key == null, "key值为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			List<Object> retObject = new ArrayList<Object>();
			Set<String> redisResult = template.smembers(key);
			if (null == redisResult) {
				return null;
			}
			Iterator<String> itr = redisResult.iterator();
			while (itr.hasNext()) {
				String result = itr.next();
				retObject.add(redisResultToObject(result, elementType, ValueType.json));
			}
			return retObject;
		} catch (Exception e) {
			throw new RedisClientException("查询set中的对象错误。", e);
		}
	}

	/**
	 * No existence check: the keys are intersected as given and the shared members are decoded as
	 * JSON.
	 */
	@Override
	public <T> List<Object> queryIntersectionSetFromMultipleSet(Class<T> elementType, String... keys)
			throws RedisClientException {
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			List<Object> retObject = new ArrayList<Object>();
			Set<String> redisResult = template.sinter(keys);
			if (null == redisResult) {
				return null;
			}
			Iterator<String> itr = redisResult.iterator();
			while (itr.hasNext()) {
				String result = itr.next();
				retObject.add(redisResultToObject(result, elementType, ValueType.json));
			}
			return retObject;
		} catch (Exception e) {
			throw new RedisClientException(" 获得多个set中的交集", e);
		}
	}

	/**
	 * Same flow as the intersection, but with members present in any of the given sets.
	 */
	@Override
	public <T> List<Object> queryUnionSetFromMultipleSet(Class<T> elementType, String... keys)
			throws RedisClientException {
		JedisTemplate template = RedisUtils.getTemplate();
		try {
			List<Object> retObject = new ArrayList<Object>();
			Set<String> redisResult = template.sunion(keys);
			if (null == redisResult) {
				return null;
			}
			Iterator<String> itr = redisResult.iterator();
			while (itr.hasNext()) {
				String result = itr.next();
				retObject.add(redisResultToObject(result, elementType, ValueType.json));
			}
			return retObject;
		} catch (Exception e) {
			throw new RedisClientException("获得多个set中的并集", e);
		}
	}

	/**
	 * Members are encoded the same way as in addSetObject, because removal matches on the stored
	 * text.
	 */
	@Override
	public Boolean deleteMembersFromSet(String key, Object... obj) throws RedisClientException {
		assertArgument(key == null, "key为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			String[] member = new String[obj.length];
			for (int i = 0; i < obj.length; i++) {
				member[i] = objectToRedisResult(obj[i], ValueType.json);
			}
			return template.srem(key, member);
		} catch (Exception e) {
			throw new RedisClientException("删除set中部分成员", e);
		}
	}

	/**
	 * Exceptions from encoding or from the template are not wrapped here; they propagate under the
	 * declared throws Exception.
	 */
	@Override
	public Boolean addSortSetObject(String key, double score, Object obj) throws Exception {
		assertArgument(key == null, "key为null");
		JedisTemplate template = RedisUtils.getTemplate();
		return template.zadd(key, score, objectToRedisResult(obj, ValueType.json));
	}

	/**
	 * min and max go straight to zrangeByScore; the matching members are decoded as JSON in the
	 * Set's iteration order.
	 */
	@Override
	public <T> List<Object> querySetObjectByScoreBetween(String key, Class<T> elementType, double min, double max)
			throws RedisClientException {
		assertArgument(key == null, "key为null");
		JedisTemplate template = RedisUtils.getTemplate();
		if (!template.exists(key)) {
			throw new RedisClientException("key值不存在。", new Throwable());
		}
		try {
			List<Object> retObject = new ArrayList<Object>();
			Set<String> redisResult = template.zrangeByScore(key, min, max);
			if (null == redisResult) {
				return null;
			}
			Iterator<String> itr = redisResult.iterator();
			while (itr.hasNext()) {
				String result = itr.next();
				retObject.add(redisResultToObject(result, elementType, ValueType.json));
			}
			return retObject;
		} catch (Exception e) {
			throw new RedisClientException("根据分数区间获取set", e);
		}
	}

	/**
	 * Builds the key in this order, each later part joined by addSplitStr: the type value, obj's
	 * RedisType value, the first RedisKey field value (for the string type only), then key if not
	 * empty. Example: string type, RedisType("user"), RedisKey field 7 and key "k" give
	 * P:user:7:k, with P the string type's value. Every exception, including a missing RedisType,
	 * is rewrapped with the annotation message.
	 */
	@Override
	public String generaKeyForObject(String key, Object object, RedisBaseDateType redisBaseDateType)
			throws RedisClientException {
		String realKey = "";
		if (null != redisBaseDateType) {
			realKey = realKey + redisBaseDateType.getValue();
		}
		try {
			if (null != object) {
				// 根据注解判断实体类
				String typeValue = getTypeValueForAnnotation(object.getClass());
				if (null != typeValue) {
					realKey = addSplitStr(realKey) + typeValue;
				}
				// 根据注解获得key值
				if (RedisBaseDateType.string == redisBaseDateType) {
					String keyValue = getKeyAnnotationFiledValue(object);
					if (null != keyValue) {
						realKey = addSplitStr(realKey) + keyValue;
					}
				}
			}
			// 拼接key值
			if (null != key && !"".equalsIgnoreCase(key)) {
				realKey = addSplitStr(realKey) + key;
			}
			// 如果key值为空，则抛出异常
			if (realKey.length() < 1) {
				throw new RedisClientException("key值为空，请检查key.", new Throwable());
			}
			return realKey;
		} catch (Exception e) {
			throw new RedisClientException("该对象实体定义错误，没有标注JedisClient注解.", e);
		}
	}

	/**
	 * Adds the ':' separator only when realKey has more than one character, so "" stays "" and
	 * "ab" becomes "ab:". A one-character prefix gets no colon.
	 */
	public String addSplitStr(String realKey) {
		if (null != realKey && realKey.length() > 1) {
			realKey = realKey + ":";
		}
		return realKey;
	}

	/**
	 * Class-based form of generaKeyForObject: redisKey takes the place of the RedisKey field value
	 * and is only used for the string type. Errors from getTypeValueForAnnotation pass through
	 * without being rewrapped.
	 */
	@Override
	public <T> String generaKeyForClass(String key, String redisKey, Class<T> clazz,
			RedisBaseDateType redisBaseDateType) throws RedisClientException {
		String realKey = "";
		if (null != redisBaseDateType) {
			realKey = realKey + redisBaseDateType.getValue();
		}
		// 根据注解判断实体类
		if (null != clazz) {
			String typeValue = getTypeValueForAnnotation(clazz);
			if (null != typeValue) {
				realKey = addSplitStr(realKey) + typeValue;
			}
			// 根据注解获得key值，以及自定义的key
			if (RedisBaseDateType.string == redisBaseDateType) {
				if (null != redisKey) {
					realKey = addSplitStr(realKey) + redisKey;
				}
			}
		}
		// 拼接key值
		if (null != key && !"".equalsIgnoreCase(key)) {
			realKey = addSplitStr(realKey) + key;
		}
		// 如果key值为空，则抛出异常
		if (realKey.length() < 1) {
			throw new RedisClientException("key值为空，请检查key.", new Throwable());
		}
		return realKey;
	}

	/**
	 * @Description 根据RedisType注解或者是得到type值
	 * @param clazz
	 * @return
	 * @throws RedisClientException
	 */
	private <T> String getTypeValueForAnnotation(Class<T> clazz) throws RedisClientException {
		// 根据注解判断实体类
		if (clazz.isAnnotationPresent(RedisType.class)) {
			// A class without RedisType, or with an empty value, throws, so every non-null class
			// given to the key builders must carry the annotation.
			String value = clazz.getAnnotation(RedisType.class).value();
			if ("".equalsIgnoreCase(value)) {
				throw new RedisClientException("该实体类添加Type注解，但是value为空", new Throwable());
			} else {
				return value;
			}
		} else {
			throw new RedisClientException("该实体类没有添加Type注解，或者Type", new Throwable());
		}
	}

	/**
	 * @Description 获得指定对象字段上RedisKey注解的值作为key的一部分
	 * @param obj
	 * @return
	 * @throws RedisClientException
	 */
	private String getKeyAnnotationFiledValue(Object obj) throws RedisClientException {
		// Only fields declared on the object's own class are scanned, not inherited ones. The
		// first annotated one in getDeclaredFields order wins, an order Java does not guarantee. A
		// null field value becomes the text "null", and with no annotated field the result is the
		// empty string, which the caller still appends.
		String value = "";
		Field[] fields = obj.getClass().getDeclaredFields();
		if (fields == null || fields.length <= 0) {
			return value;
		}
		for (Field field : fields) {
			if (field.isAnnotationPresent(RedisKey.class)) {
				// setAccessible lets private key fields be read.
				field.setAccessible(true);
				try {
					return String.valueOf(field.get(obj));
				} catch (IllegalArgumentException e) {
					throw new RedisClientException("获得实体标注key的值出错。", e);
				} catch (IllegalAccessException e) {
					throw new RedisClientException("获得实体标注key的值出错。", e);
				}
			}
		}
		return value;
	}

	/**
	 * @Description 从redis结果转化为对象
	 * @param <T>
	 * @param redisResult
	 * @param elementType
	 * @param valueType
	 */
	private <T> Object redisResultToObject(String redisResult, Class<T> elementType, ValueType valueType)
			throws RedisClientException, SerializerException, UnsupportedEncodingException {
		Object obj = null;
		// A null valueType falls back to JSON, the same default objectToRedisResult uses, so
		// encode and decode agree.
		if (null == valueType) {
			valueType = ValueType.json;
		}
		switch (valueType) {
		case serializer:
			ISerializer serializer = new JedisSerializer();
			// Converts the stored text back to bytes for the serializer, one byte a char.
			obj = serializer.unSerialize(redisResult.getBytes("ISO-8859-1"), elementType);
			break;
		case json:
			// A String was stored as it is, so it is read back as it is.
			obj = String.class == elementType ? redisResult : JSON.parseObject(redisResult, elementType);
		}
		return obj;
	}

	/**
	 * Keeps list order, so rpush stores elements in the same order as objs.
	 */
	private String[] objectToRedisResult(List<Object> objs, ValueType valueType)
			throws RedisClientException, SerializerException, UnsupportedEncodingException {
		String[] retArray = new String[objs.size()];
		for (int i = 0; i < retArray.length; i++) {
			retArray[i] = objectToRedisResult(objs.get(i), valueType);
		}
		return retArray;
	}

	private String objectToRedisResult(Object object, ValueType valueType)
			throws RedisClientException, SerializerException, UnsupportedEncodingException {
		String result = "";
		// Same null-to-JSON default as redisResultToObject.
		if (null == valueType) {
			valueType = ValueType.json;
		}
		switch (valueType) {
		case serializer:
			ISerializer serializer = new JedisSerializer();
			// Serialized bytes are carried as an ISO-8859-1 String, one char a byte, so that they
			// fit the String-based template calls.
			result = new String(serializer.serialize(object), "ISO-8859-1");
			break;
		case json:
			// Strings are stored without JSON quoting, so they read back unchanged through the
			// String branch of redisResultToObject.
			if (object instanceof String) {
				result = object.toString();
			} else {
				result = JSON.toJSONString(object);
			}
			break;
		}
		return result;
	}

	/**
	 * Raises the unchecked IllegalArgumentException, so null-argument failures are not
	 * RedisClientException and are not caught by the catch blocks in this class.
	 */
	private static void assertArgument(boolean expression, String message) {
		if (expression) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Borrows a connection from the shared pool; the caller holds it until handing it back to the
	 * pool.
	 */
	public Jedis getJedis() throws Exception {
		return RedisUtils.getJedisPool().getResource();
	}
}
