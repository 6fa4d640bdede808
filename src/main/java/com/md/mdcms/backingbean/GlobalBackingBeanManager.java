package com.md.mdcms.backingbean;

import com.md.mdcms.model.Operation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the last host reply of each job, from which the next screen is built.
 */
public class GlobalBackingBeanManager {

	private static final GlobalBackingBeanManager instance = new GlobalBackingBeanManager();

	private final Map<String, Operation> helperOperation = Collections.synchronizedMap(new HashMap<String, Operation>());

	public static GlobalBackingBeanManager getInstance() {
		return instance;
	}

	public Map<String, Operation> getHelperOperation() {
		return helperOperation;
	}
}
