/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.tordaren.sport.rujun.community.beans;

public interface ICreateTeam {

}
