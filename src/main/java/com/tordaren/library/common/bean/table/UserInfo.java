package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * Table of user details kept by earlier versions. Nothing writes it now; the support page's
 * reset still clears it.
 */
public class UserInfo extends LitePalSupport {
}
