/*
 * Model for notice editing; its behaviour, including teamEdit, comes from BaseModel.
 */
package com.tordaren.sport.rujun.community.app.team;

import com.tordaren.sport.rujun.community.BaseModel;

public class EditorNoticeModel extends BaseModel<Object> {
}
