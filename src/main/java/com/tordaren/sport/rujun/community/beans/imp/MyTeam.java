/*
 * A distinct type with exactly BaseTeamInfo's members and nothing added.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class MyTeam extends BaseTeamInfo {
}
