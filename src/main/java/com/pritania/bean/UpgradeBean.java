/*
 * A backend answer whose data Gson reads into a single Upgrade object.
 */
package com.pritania.bean;

import com.pritania.model.Upgrade;

public class UpgradeBean extends BaseBean<Upgrade> {
}
