/*
 * Empty class with no fields or methods; it only names a type.
 */
package com.tordaren.sport.rujun.community.beans;

public class ITeamAuthCode {
}
