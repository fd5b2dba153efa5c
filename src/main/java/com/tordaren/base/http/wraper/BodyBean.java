/*
 * Abstract base for request bodies; subclasses must supply toJson from IBody.
 */
package com.tordaren.base.http.wraper;

public abstract class BodyBean implements IBody {

}
