/*
 * Process-wide static counters for a load test. Worker tasks add to success and error request
 * counts and response-time sums, and bump start and end counts so isFinish reports when every
 * started task has ended. Start and end timestamps and a total count are held for callers to set
 * and read, and setStart keeps only the first value it is given.
 */
package com.pritedex.sw.model.util;

public class Monitor {
	/**
	 * -1 marks the start time as not yet set.
	 */
	static Long start =  -1L;
	static Long end ;
	static Long totalStartCount = 0L;
	static Long totalEndCount = 0L;
	static int totalCount;
	static Long sumOfSuccessResponseTime = 0L;
	static Long sumOfSuccessRequestCount = 0L;
	static Long sumOfErrorResponseTime = 0L;
	static Long sumOfErrorRequestCount = 0L;
	


	public static Long getSumOfSuccessResponseTime() {
		return sumOfSuccessResponseTime;
	}
	public static Long getSumOfSuccessRequestCount() {
		return sumOfSuccessRequestCount;
	}
	public static Long getSumOfErrorResponseTime() {
		return sumOfErrorResponseTime;
	}
	public static Long getSumOfErrorRequestCount() {
		return sumOfErrorRequestCount;
	}
	/**
	 * The add methods share the class lock, so concurrent workers don't lose updates to the sums
	 * and counts.
	 */
	public static synchronized void addSuccessResponseTime(Long successResponseTime) {
		Monitor.sumOfSuccessResponseTime += successResponseTime;
	}
	public static synchronized void addSuccessRequestCount() {
		Monitor.sumOfSuccessRequestCount++;
		
	}
	public static synchronized void addErrorResponseTime(Long errorResponseTime) {
		Monitor.sumOfErrorResponseTime += errorResponseTime;
	}
	
	public static synchronized void addErrorRequestCount() {
		Monitor.sumOfErrorRequestCount++;
	}
	
	public static void setTotalCount(int totalCount) {
		Monitor.totalCount = totalCount;
	}
	public static Long getStart() {
		return start;
	}
	// Only the first caller sets the start time.
	public static void setStart(Long start) {
		if (Monitor.start==-1){
			synchronized(Monitor.start){
				if (Monitor.start==-1){
					Monitor.start = start;
		}
		}}
	}
	public static Long getEnd() {
		return end;
	}
	
	public static void setEnd(Long end) {
		Monitor.end = end;
	}
	public static void addTotalStartCount() {
		synchronized(Monitor.class){
			Monitor.totalStartCount++;
		}
		
	}
	public static void addTotalEndCount() {
		synchronized(Monitor.class){
			Monitor.totalEndCount++;
		}
		
	}
	
	/**
	 * Both counts must match and be non-zero, so isFinish is false before any task has started.
	 */
	public static boolean isFinish(){
		if (totalStartCount.longValue()==totalEndCount.longValue() && totalStartCount!=0){
			return true;
		}
		return false;
	}
	
}
