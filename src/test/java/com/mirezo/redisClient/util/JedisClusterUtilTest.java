/*
 * Checks that JedisClusterUtil builds a working JedisCluster from node addresses given as
 * host:port strings through setHostAndProt before getJedisCluster is called.
 */
package com.mirezo.redisClient.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import redis.clients.jedis.JedisCluster;

/**
 * Runs against the one-node cluster that .ci/run starts on 127.0.0.1:7000.
 */
public class JedisClusterUtilTest {

	@Test
	public void clusterOverTheNodesTheCallerSets() {
		JedisClusterUtil util = new JedisClusterUtil();
		util.setHostAndProt(new ArrayList<String>(Arrays.asList("127.0.0.1:7000")));
		JedisCluster cluster = util.getJedisCluster();
		cluster.set("cluster:a", "1");
		cluster.set("cluster:b", "2");
		assertEquals("1", cluster.get("cluster:a"));
		assertEquals("2", cluster.get("cluster:b"));
		// Each del removes one key and returns 1, so the sum is 2 and no keys are left behind.
		assertEquals(2, cluster.del("cluster:a") + cluster.del("cluster:b"));
	}
}
