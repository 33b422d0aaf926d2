/*
 * Lazily builds one JedisCluster from "host:port" strings and a timeout read from a properties
 * file, then returns that same instance. Set the node list and config path before the first
 * getJedisCluster call, because later changes do not touch the cached cluster.
 */
package com.mirezo.redisClient.util;

import com.mirezo.redisClient.constant.ConfigContants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisSentinelPool;

public class JedisClusterUtil {
	public String configpath= "";
	
	private List<String> hostAndProt = new ArrayList<String>();
	
	private JedisSentinelPool pool;
	
	 public List<HostAndPort> hostAndPorts;
	 /**
	  * Volatile lets other threads see the fully built cluster outside the lock in the
	  * double-checked locking below.
	  */
	 public volatile JedisCluster cluster;
	 /**
	  * Static, so it is shared by all instances.
	  */
	 private static  Properties properties = null;

     /**
     * 获取cluster
     * @return JedisCluster
     */
    public  JedisCluster getJedisCluster(){

        if(null==cluster){
               // Locks on the class, so all instances share one lock.
               synchronized(JedisClusterUtil.class){
                    if(null==cluster){             
                    	Set<HostAndPort> jedisClusterNode = new HashSet<HostAndPort>();  
                    	for (String node : hostAndProt) {
                    		// HashSet drops duplicate node entries.
                    		jedisClusterNode.add(HostAndPort.parseString(node));
                    	}
                    	// An empty configpath means the default file name is used.
                    	properties = RedisUtils.loadProperties("".equals(configpath) ? ConfigContants.REDIS_CONFIG_FILE_NAME : configpath);
                    	 // A missing timeout property falls back to the default; a non-numeric
                    	 // value throws NumberFormatException.
                    	 int timeout = (properties.getProperty(ConfigContants.REDIS_TIMEOUT) == null) ? ConfigContants.REDIS_TIMEOUT_DEFAULT 
                             		: Integer.valueOf(properties.getProperty(ConfigContants.REDIS_TIMEOUT));
                    	 cluster = new JedisCluster(jedisClusterNode,timeout);
                    }         
               }
        }
        return cluster;
    }

	public List<String> getHostAndProt() {
		return hostAndProt;
	}

	public void setHostAndProt(List<String> hostAndProt) {
		this.hostAndProt = hostAndProt;
	}

	public String getConfigpath() {
		return configpath;
	}

	public void setConfigpath(String configpath) {
		this.configpath = configpath;
	}
}
