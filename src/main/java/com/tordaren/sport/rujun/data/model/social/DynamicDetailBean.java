package com.tordaren.sport.rujun.data.model.social;

/**
 * Reply of the dynamic detail call.
 */
public class DynamicDetailBean {
}
