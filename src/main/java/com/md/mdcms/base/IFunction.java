package com.md.mdcms.base;

import com.md.mdcms.backingbean.IBackingBean;
import com.md.mdcms.model.Operation;

/**
 * Builds the host request of a screen.
 */
public interface IFunction {

	void setReqBean(IBackingBean reqBean);

	Operation prepareRequestOperation();
}
