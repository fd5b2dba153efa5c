/*
 * Marker subtype of IDynamic that declares no methods of its own.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IAssociationMembersDynamic extends IDynamic{
}
