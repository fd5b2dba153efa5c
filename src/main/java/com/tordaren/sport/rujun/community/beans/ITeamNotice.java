/*
 * Empty interface that declares no methods, so any class may implement it.
 */
package com.tordaren.sport.rujun.community.beans;

public interface ITeamNotice {
}
