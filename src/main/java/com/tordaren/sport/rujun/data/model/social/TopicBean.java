package com.tordaren.sport.rujun.data.model.social;

/**
 * A topic, as the create topic call returns it.
 */
public class TopicBean {
}
