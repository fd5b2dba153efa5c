/*
 * Generic response envelope that pairs a status with a payload of type T; both fields start null
 * and are set only through the plain setters.
 */
package com.tordaren.base.http;

public class RResponse<T> {

	/**
	 * 响应状态码
	 */
	private RResponseStatus r_status;
	
	/**
	 * 响应数据
	 */
	private T r_data;
	


	public RResponseStatus getR_status() {
		return r_status;
	}

	public void setR_status(RResponseStatus r_status) {
		this.r_status = r_status;
	}

	public T getR_data() {
		return r_data;
	}

	public void setR_data(T r_data) {
		this.r_data = r_data;
	}


	
	@Override
	public String toString() {
		return "RResponse{" +
				"r_status=" + r_status +
				", r_data=" + r_data +
				'}';
	}
	
}
