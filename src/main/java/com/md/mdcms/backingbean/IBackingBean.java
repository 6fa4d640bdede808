package com.md.mdcms.backingbean;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.StringField;

import java.util.List;

/**
 * A screen manager or one of its grids.
 */
public interface IBackingBean {

	IBackingBean getRwcboxBackingBeanManager();

	IBackingBean getRw0912BackingBeanManager();

	StringField getMdproj();

	/**
	 * @return the task field, a NumberField or a StringField
	 */
	Object getMdtask();

	/**
	 * @return the sub-task field, a NumberField or a StringField
	 */
	Object getMdstsk();

	List<? extends Bean> getList();

	void setParentBackingBeanManager(IBackingBean parentBackingBeanManager);
}
