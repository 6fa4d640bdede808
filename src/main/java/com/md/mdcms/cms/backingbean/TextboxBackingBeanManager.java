/*
 * Adds text-box handling to a backing bean: reading a description or comment box, keeping it in a
 * companion RWCBOXBackingBeanManager, and saving it before the user leaves the screen. The
 * navigation actions first call saveDescriptionField and then delegate to the superclass, so
 * pending text is written before the next screen is built. doGetBoxCall sends a W.GET.BOX request
 * and wraps the parsed descriptionOperation in a new companion bean. doSetBoxCall sends W.SET.BOX,
 * splitting *DSC text into several calls linked by the MORE flag and the MDCMTN number. Middleware
 * and parsing failures are recorded as MiddlewareException entries on the user bean instead of
 * being thrown.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplUserBean;
import com.md.mdcms.backingbean.IBackingBean;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IFunction;
import com.md.mdcms.bean.UserBean;
import com.md.mdcms.cms.function.MdFunction;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.Container;
import com.md.mdcms.model.DescriptionText;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.Operation;
import com.md.mdcms.model.State;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.XmlResponseObject;
import com.md.mdcms.util.MdUtil;
import com.md.mdcms.xml.RequestXml;
import com.md.mdcms.xml.ResponseXml;

import java.io.IOException;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.xml.stream.XMLStreamException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract public class TextboxBackingBeanManager extends MdExportBackingBean {

	protected static final Logger LOG = LogManager.getLogger(TextboxBackingBeanManager.class);
	/**
	 * default maximum length for text in a description field
	 */
	public static int defaultMaxLength = 6000;

	private static final long serialVersionUID = 1L;

	/**
	 * Fallback source for saveDescriptionField: when this bean has no companion text-box bean, the
	 * parent's bean is saved, along with the parent's project, task and subtask.
	 */
	protected IBackingBean parentBackingBeanManager;
	/**
	 * Set by doGetBoxCall; saveDescriptionField casts it to RWCBOXBackingBeanManager, so any other
	 * IBackingBean stored here fails at save time.
	 */
	protected IBackingBean rwcboxBackingBeanManager;

	/**
	 * Parsed middleware response for the text box; for *DSC reads it is cleared first, so the
	 * first part replaces it and later parts are appended to it.
	 */
	protected Operation descriptionOperation;

	protected CheckboxField gettmp; // get temporary response
	protected StringField midfun; // function
	/**
	 * Its getInputrendered value tells the new companion bean whether the text is editable, so it
	 * must be non-null before doGetBoxCall runs.
	 */
	private CheckboxField mdline; // description line editable flag
	protected StringField mdproj; // project ID
	protected NumberField mdtask;
	protected StringField mdtdsc;
	protected NumberField mdstsk;
	protected NumberField mdcmtn; // comment number
	/**
	 * When non-null, superSettask and superSetstsk replace the companion bean's task and subtask
	 * numbers just before a save.
	 */
	protected NumberField superSettask;
	protected NumberField superSetstsk;
	/**
	 * Passed to the companion bean, and used in validateLength to choose the suffix of the UI
	 * component id.
	 */
	protected boolean richText = false;

	public TextboxBackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}

	public TextboxBackingBeanManager() {
		super();
	}

	@Override
	public String browse() {
		// Saving before delegating sends edited text to the middleware before the superclass moves
		// on; if the save throws, the action is abandoned and null is returned, which keeps JSF on
		// the current view.
		try {
			saveDescriptionField();
			return super.browse();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}

	@Override
	public String btnPress() {
		try {
			saveDescriptionField();
			return super.btnPress();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}

	@Override
	public String linklistBtnPress() {
		try {
			saveDescriptionField();
			return super.linklistBtnPress();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}

	@Override
	public String btnbtnPress() {
		// Routes to linkBtnPress so this action also saves the text box first.
		return linkBtnPress();
	}

	@Override
	public String linkBtnPress() {
		try {
			saveDescriptionField();
			return super.linkBtnPress();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}

	// CALL TEXT BOX
	protected void doGetBoxCall(StringField mdfldnField, NumberField gettask, NumberField getstsk) {
		// MDFLDN is sent as the field value here, while createScreenContainer sends its HTML form.
		Container screenContainer = new Container("SCREEN");
		screenContainer.addField("MIDFUN", midfun.getHtml());
		screenContainer.addField("GETTMP", gettmp.getValue());
		screenContainer.addField("MDFLDN", mdfldnField.getValue());
		screenContainer.addField("MDPROJ", mdproj.getHtml());

		// MDTASK is sent only for functions beginning W.TASK. or W.STSK. or equal to W.STS.CHG,
		// and gettask takes priority over mdtask.
		if (mdtask != null && (midfun.getHtml().startsWith("W.TASK.") || midfun.getHtml().startsWith("W.STSK.") || midfun.getHtml().equals("W.STS.CHG"))) {
			if (gettask != null) {
				screenContainer.addField("MDTASK", gettask.getValue());
			} else {
				screenContainer.addField("MDTASK", mdtask.getValue());
			}
		}

		// MDSTSK goes with every W.STSK. function, and with W.TASK. or W.STS.CHG only for a *CMT
		// field. For example, a W.TASK. function with *CMT sends it, but with *DSC it does not.
		if (mdstsk != null && (midfun.getHtml().startsWith("W.STSK.") || (mdfldnField.getHtml().equals("*CMT") && (midfun.getHtml().startsWith("W.TASK.") || midfun.getHtml().equals("W.STS.CHG"))))) {
			// sub task or comment task
			if (getstsk != null) {
				screenContainer.addField("MDSTSK", getstsk.getValue());
			} else {
				screenContainer.addField("MDSTSK", mdstsk.getValue());
			}
		}

		// only add MDCMTN, when it is not null
		if (mdfldnField.getHtml().equals("*CMT") && mdcmtn != null) {
			screenContainer.addField("MDCMTN", mdcmtn.getValue());
		}

		// GETTASK and GETSTSK are added on top of MDTASK and MDSTSK whenever they are given.
		if (gettask != null){
			screenContainer.addField("GETTASK", gettask.getValue());
		}

		if (getstsk != null){
			screenContainer.addField("GETSTSK", getstsk.getValue());
		}

		// true selects W.GET.BOX, and the response is parsed into descriptionOperation.
		runMiddlewareCallForTextbox(screenContainer, true);

		// Built whatever the call's outcome. After a failed *DSC read it gets a null or partial
		// descriptionOperation; after another failed read it gets the value left from before.
		rwcboxBackingBeanManager = new RWCBOXBackingBeanManager(descriptionOperation, mdline.getInputrendered(), midfun, richText);

		return;
	}

	/**
	 * Builds the same base SCREEN fields as doGetBoxCall, but sends MDTASK only for W.TASK. and
	 * W.STSK. functions, sends MDSTSK only for W.STSK., and adds no GET overrides.
	 */
	protected Container createScreenContainer(StringField mdfldnField) {
		Container screenContainer = new Container("SCREEN");

		screenContainer.addField("MIDFUN", midfun.getHtml());
		screenContainer.addField("GETTMP", gettmp.getValue());
		screenContainer.addField("MDFLDN", mdfldnField.getHtml());
		screenContainer.addField("MDPROJ", mdproj.getHtml());

		if (mdtask != null && (midfun.getHtml().startsWith("W.TASK.") || midfun.getHtml().startsWith("W.STSK."))) {
			screenContainer.addField("MDTASK", mdtask.getValue());
		}

		if (mdstsk != null && midfun.getHtml().startsWith("W.STSK.")) {
			screenContainer.addField("MDSTSK", mdstsk.getValue());
		}

		if (mdfldnField.getHtml().equals("*CMT") && mdcmtn != null) {
			screenContainer.addField("MDCMTN", mdcmtn.getValue());
		}

		return screenContainer;
	}

	/**
	 * Prefers this bean's own companion bean. If there is none, it borrows the parent's and then
	 * also copies the parent's project and, when they are NumberFields, its task and subtask, so
	 * the save targets the parent's record. Only editable boxes are sent.
	 */
	protected void saveDescriptionField() throws Exception {
		IBackingBean rwcboxBbmToStore = null;
		if (rwcboxBackingBeanManager != null) {
			rwcboxBbmToStore = rwcboxBackingBeanManager;
		} else if (parentBackingBeanManager != null) {
			rwcboxBbmToStore = parentBackingBeanManager.getRwcboxBackingBeanManager();

			if (rwcboxBbmToStore != null) {
				mdproj = parentBackingBeanManager.getMdproj();

				Object object = null;

				object = parentBackingBeanManager.getMdtask();
				// The parent's getters are not typed as NumberField here, so a value of another
				// type is ignored and the current field is kept.
				if (object != null && object instanceof NumberField) {
					mdtask = (NumberField)object;
				}

				object = parentBackingBeanManager.getMdstsk();
				if (object != null && object instanceof NumberField) {
					mdstsk = (NumberField)object;
				}
			}
		}

		if (rwcboxBbmToStore != null) {
			// A non-RWCBOX bean throws ClassCastException here; the exception reaches the calling
			// action, which logs it and returns null.
			RWCBOXBackingBeanManager rwcboxBbm = (RWCBOXBackingBeanManager)rwcboxBbmToStore;

			if (rwcboxBbm.isEditable()) {// if read-only, don't run text box set call
				// The text is refreshed before the keys are written, and the super overrides come
				// last, so they win over the values set by update.
				rwcboxBbm.updateText();
				rwcboxBbm.update(mdproj, mdtask, mdstsk, mdcmtn);

				if (superSettask != null) {
					rwcboxBbm.setSettask(superSettask);
					rwcboxBbm.getMdtask().setNumber(superSettask.getNumber());
				}

				if (superSetstsk != null) {
					rwcboxBbm.setSetstsk(superSetstsk);
					rwcboxBbm.getMdstsk().setNumber(superSetstsk.getNumber());
				}

				// Runs only for editable boxes, so a read-only box never triggers a set call.
				doSetBoxCall(rwcboxBbm);
			}
		}
	}

	/**
	 * Validates that the field does not exceed its maximum length.
	 * 
	 * @param rtLength
	 *            number of character in formatted text
	 * @param mdLength
	 *            number of characters in plain text
	 * @param maxlength
	 *            maximum length of the field
	 * @param fieldLabel
	 *            the label of the field to be shown in UI
	 * @param fieldName
	 *            the custom field name required for identification on UI
	 * @param custom
	 *            custom field?
	 * @throws Exception
	 *             when length of the field not valid
	 */
	protected void validateLength(int rtLength, int mdLength, int maxlength, String fieldLabel, String fieldName, boolean custom) throws Exception {
		// Formatted length is checked against the shared defaultMaxLength and plain length against
		// the field's maxlength. For example, with rtLength 7000, mdLength 500 and maxlength 1000,
		// only the first test fails, so the formatted-text message reporting 7000 is built.
		if (rtLength > defaultMaxLength || mdLength > maxlength) {
			FacesContext facesContext = FacesContext.getCurrentInstance();

			String rtaddition = custom ? "1" : "rt";
			// For example, a field named X gives "md:X" for plain text, "md:Xrt" for rich text and
			// "md:X1" for a rich custom field.
			String id = new StringBuilder("md:").append(fieldName).append(this.isRichText() ? rtaddition : "").toString();
			MiddlewareException exc = null;

			// When both limits are exceeded, the plain-text message takes precedence.
			if (mdLength > maxlength) {
				exc = new MiddlewareException(id, "40", " Too many characters entered in field: " + fieldLabel
						+ ". Only " + maxlength + " characters are allowed. Character entered: " + mdLength + ". Please correct.");
			} else {
				exc = new MiddlewareException(id, "40", " Too many characters entered as formatted text in field: " + fieldLabel
						+ ". Only " + maxlength + " characters are allowed. Character entered: " + rtLength + ". Please correct.");
			}

			// The error is recorded on the user bean and attached to the component id, the page is
			// scrolled to the top, and the exception is thrown so the caller stops its save.
			ApplicationHelper.getUserBean().addException(exc);

			facesContext.addMessage(id, exc.asFacesMessage());

			setScrollToY(0);
			throw new Exception(exc);
		}
	}

	protected void doSetBoxCall(RWCBOXBackingBeanManager backingBeanManager) {
		// Marks the companion bean's request as SAVE so MdFunction builds a save request from it.
		// Only the resulting SCREEN container is used, and a fresh GLOBAL container with W.SET.BOX
		// is added later.
		IFunction function = new MdFunction();

		State requestState = new State();
		requestState.setRequestCode("SAVE");
		backingBeanManager.setRequestState(requestState);

		function.setReqBean(backingBeanManager);

		Operation requestOperation = function.prepareRequestOperation();
		Container screenContainer = requestOperation.getContainer("SCREEN");
		String mdfldnValue = screenContainer.getFieldValue("MDFLDN");
		// *DSC text is sent in parts taken from the rendered rich text in RTLINE; any other field
		// is sent in one set call.
		if (mdfldnValue != null && mdfldnValue.equals("*DSC")) {
			// saving the rendered lines
			runMiddlewareCallForTextboxSet(screenContainer, false, backingBeanManager.getRtline().getHtml());
		} else {
			// call set
			runMiddlewareCallForTextbox(screenContainer, false);
		}
	}

	// sends the text split into parts, one middleware call per part
	protected void runMiddlewareCallForTextboxSet(Container screenContainer, boolean isGetbox, String originalHtmlText) {
		// isGetbox selects both the GLOBAL function and the last runMiddleware argument, 7 for get
		// and 8 for set.
		Operation requestOperation = createRequestOperation(isGetbox);

		// add the newly created container to the operation
		if (screenContainer != null) {
			requestOperation.add(screenContainer);
		}

		try {
			XmlResponseObject xmlResponseObject = null;
			screenContainer.setContainerFieldValue("MDLINE", "");
			// An empty list means the loop makes no call, so nothing is sent.
			List<DescriptionText> descriptionTexts = MdUtil.generateDescriptionTextList(originalHtmlText);

			String xmlRequestString;

			int descriptionSize = descriptionTexts.size();
			// The MORE flag marks every part except the last. With 3 parts it goes true, true,
			// false; with 1 part it is never set true and becomes false on the first pass.
			if (descriptionSize > 1) {
				requestOperation.getContainer("SCREEN").setContainerFieldValue("MORE", "true");
			} 

			int counter = 0;
			for (DescriptionText descriptionText : descriptionTexts) {
				counter++;
				screenContainer.setContainerFieldValue("MDLINE", descriptionText.getMdlineConverted());
				screenContainer.setContainerFieldValue("RTLINE", descriptionText.getRtlineConverted());
				if (counter == descriptionSize){
					requestOperation.getContainer("SCREEN").setContainerFieldValue("MORE", "false");
				}
				xmlRequestString = RequestXml.generateXmlRequestString(requestOperation);

				xmlResponseObject = ApplicationHelper.getUserBean().runMiddleware(getJobNumber(), null, xmlRequestString, isGetbox ? 7 : 8);

				String xmlResponseString = xmlResponseObject.getXmlResponseString();

				// Copies the MDCMTN number returned by the server into the next part's request, so
				// later parts attach to the same comment; this returns null after an EXCEPTION
				// response or a response without a SCREEN container.
				requestOperation = prepareXmlResponseStringPart(requestOperation, xmlResponseString);
			}
		} catch (XMLStreamException e) {
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		} catch (IOException e) {
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		} catch (Exception e) {
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		}
	}

	protected void runMiddlewareCallForTextbox(Container screenContainer, boolean isGetbox) {
		Operation requestOperation = createRequestOperation(isGetbox);

		// add the newly created container to the operation
		if (screenContainer != null) {
			requestOperation.add(screenContainer);
		}

		try {
			XmlResponseObject xmlResponseObject = null;

			// descriptive text may come in several parts, requested until no more are left
			String mdfldnValue = screenContainer.getFieldValue("MDFLDN");
			if (mdfldnValue != null && mdfldnValue.equals("*DSC")) {
				// Cleared so that prepareXmlResponseStringTotal treats the first part as the new
				// description.
				descriptionOperation = null;

				// Repeats while the server reports MORE; a null return from the response handler,
				// either at the end or on error, stops the loop.
				while (requestOperation != null) {
					String xmlRequestString = RequestXml.generateXmlRequestString(requestOperation);

					xmlResponseObject = ApplicationHelper.getUserBean().runMiddleware(getJobNumber(), null, xmlRequestString, isGetbox ? 7 : 8);
					String xmlResponseString = xmlResponseObject.getXmlResponseString();

					requestOperation = prepareXmlResponseStringTotal(requestOperation, xmlResponseString);
				}

				return;
			} else {
				String xmlRequestString = RequestXml.generateXmlRequestString(requestOperation);

				xmlResponseObject = ApplicationHelper.getUserBean().runMiddleware(getJobNumber(), null, xmlRequestString, isGetbox ? 7 : 8);
				String xmlResponseString = xmlResponseObject.getXmlResponseString();

				// A single response replaces descriptionOperation, and this also happens for set
				// calls on fields other than *DSC.
				prepareXmlResponseString(xmlResponseString);
			}
		} catch (XMLStreamException e) {
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		} catch (IOException e) {
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		} catch (Exception e) {
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		}

		return;
	}

	/**
	 * Creates a new operation with function W.GET.BOX or W.SET.BOX and header information
	 * 
	 * @param isGetbox
	 *            is this operation a get box request?
	 * @return new operation with function W.GET.BOX or W.SET.BOX and header information
	 */
	private Operation createRequestOperation(boolean isGetbox) {
		// THREAD carries the current response state's thread string, or an empty string when there
		// is none; LANGID assumes the user bean is an ApplUserBean.
		Operation requestOperation = new Operation();

		Container container = new Container("GLOBAL");

		if (isGetbox) {
			container.addField("FUNCTION", "W.GET.BOX");
		} else {
			container.addField("FUNCTION", "W.SET.BOX");
		}

		container.addField("LANGID", ((ApplUserBean)UserBean.getUserBean()).getUserLanguage());
		container.addField("THREAD", (getResponseState().getThreadString() != null ? getResponseState().getThreadString() : ""));

		requestOperation.add(container);

		return requestOperation;
	}

	protected Operation prepareXmlResponseStringPart(Operation requestOperation, String xmlResponseString) {
		// A response beginning with "EXCEPTION" is a middleware error: it is recorded as is, and
		// null is returned.
		if (!xmlResponseString.startsWith("EXCEPTION")) {
			try {
				Operation temporaryOperation = ResponseXml.generateOperation(xmlResponseString);

				// find data in generated operation
				if (temporaryOperation == null) {
					return null;
				}

				Container screenContainer = temporaryOperation.getContainer("SCREEN");
				String mdcmtnValue = null;
				if (screenContainer == null) {
					return null;
				}

				// A missing MDCMTN is copied as null.
				mdcmtnValue = screenContainer.getFieldValue("MDCMTN");
				requestOperation.getContainer("SCREEN").setContainerFieldValue("MDCMTN", mdcmtnValue);
				return requestOperation;
			} catch (Exception e1) {
				LOG.fatal(e1);
				MiddlewareException exc = new MiddlewareException("", "30", e1.getMessage());

				ApplicationHelper.getUserBean().addException(exc);

				exc = new MiddlewareException("", FacesMessage.SEVERITY_ERROR.toString(), xmlResponseString);
				ApplicationHelper.getUserBean().addException(exc);
				return null;
			}
		} else {
			MiddlewareException exc = null;
			exc = new MiddlewareException("", FacesMessage.SEVERITY_ERROR.toString(), xmlResponseString);
			ApplicationHelper.getUserBean().addException(exc);
			return null;
		}
	}

	protected Operation prepareXmlResponseStringTotal(Operation requestOperation, String xmlResponseString) {
		// Returns the request to continue only when MORE parses as true, ignoring case. A response
		// with no SCREEN container keeps "false" and ends the loop, and a SCREEN without MORE
		// gives null and also ends it.
		if (!xmlResponseString.startsWith("EXCEPTION")) {
			try {
				Operation temporaryOperation = ResponseXml.generateOperation(xmlResponseString);

				// find data in generated operation
				if (temporaryOperation == null) {
					return null;
				}

				Container screenContainer = temporaryOperation.getContainer("SCREEN");
				String moreValue = "false";
				String mdLineValue = null;
				String rtLineValue = null;
				String mdcmtnValue = null;
				if (screenContainer != null) {
					moreValue = screenContainer.getFieldValue("MORE");
					mdLineValue = screenContainer.getFieldValue("MDLINE");
					rtLineValue = screenContainer.getFieldValue("RTLINE");
					mdcmtnValue = screenContainer.getFieldValue("MDCMTN");
				}

				// the first part becomes the description operation, later parts are appended to it
				if (descriptionOperation == null) {
					descriptionOperation = temporaryOperation;
				} else {
					if (mdLineValue != null) {
						descriptionOperation.appendToContainerField("SCREEN", "MDLINE", mdLineValue);
					}

					if (rtLineValue != null) {
						descriptionOperation.appendToContainerField("SCREEN", "RTLINE", rtLineValue);

					}

					if (mdcmtnValue != null) {
						descriptionOperation.getContainer("SCREEN").setContainerFieldValue("MDCMTN", mdcmtnValue);
					}
				}

				if (moreValue != null && Boolean.valueOf(moreValue)) {
					// The latest comment number is sent back so the next part continues the same
					// comment.
					requestOperation.getContainer("SCREEN").setContainerFieldValue("MDCMTN", mdcmtnValue);
					return requestOperation;
				}

				return null;
			} catch (Exception e1) {
				LOG.fatal(e1);
				MiddlewareException exc = new MiddlewareException("", "30", e1.getMessage());

				ApplicationHelper.getUserBean().addException(exc);

				exc = new MiddlewareException("", FacesMessage.SEVERITY_ERROR.toString(), xmlResponseString);
				ApplicationHelper.getUserBean().addException(exc);
				return null;
			}
		} else {
			MiddlewareException exc = null;
			exc = new MiddlewareException("", FacesMessage.SEVERITY_ERROR.toString(), xmlResponseString);
			ApplicationHelper.getUserBean().addException(exc);
			return null;
		}
	}

	/**
	 * Parses the response into the description operation.
	 * 
	 * @param xmlResponseString
	 *            the string to be parsed
	 */
	protected void prepareXmlResponseString(String xmlResponseString) {
		if (xmlResponseString.startsWith("EXCEPTION")) {
			MiddlewareException exc = new MiddlewareException("", FacesMessage.SEVERITY_ERROR.toString(), xmlResponseString);
			ApplicationHelper.getUserBean().addException(exc);
		} else {
			// Cleared before parsing, so a parse failure leaves null, while an EXCEPTION response
			// keeps the earlier value.
			descriptionOperation = null;
			try {
				descriptionOperation = ResponseXml.generateOperation(xmlResponseString);
			} catch (Exception e1) {
				LOG.fatal(e1);
				MiddlewareException exc = new MiddlewareException("", "30", e1.getMessage());

				ApplicationHelper.getUserBean().addException(exc);

				exc = new MiddlewareException("", FacesMessage.SEVERITY_ERROR.toString(), xmlResponseString);
				ApplicationHelper.getUserBean().addException(exc);

			}
		}
	}

	public IBackingBean getParentBackingBeanManager() {
		return parentBackingBeanManager;
	}

	@Override
	public void setParentBackingBeanManager(IBackingBean parentBackingBeanManager) {
		this.parentBackingBeanManager = parentBackingBeanManager;
	}

	@Override
	public IBackingBean getRwcboxBackingBeanManager() {
		return rwcboxBackingBeanManager;
	}

	/**
	 * Must hold an RWCBOXBackingBeanManager, because saveDescriptionField casts it to that type.
	 */
	public void setRwcboxBackingBeanManager(IBackingBean rwcboxBackingBeanManager) {
		this.rwcboxBackingBeanManager = rwcboxBackingBeanManager;
	}

	public Operation getDescriptionOperation() {
		return descriptionOperation;
	}

	public void setDescriptionOperation(Operation descriptionOperation) {
		this.descriptionOperation = descriptionOperation;
	}

	public CheckboxField getGettmp() {
		return gettmp;
	}

	public void setGettmp(CheckboxField gettmp) {
		this.gettmp = gettmp;
	}

	public StringField getMidfun() {
		return midfun;
	}

	public void setMidfun(StringField midfun) {
		this.midfun = midfun;
	}

	public CheckboxField getMdline() {
		return mdline;
	}

	public void setMdline(CheckboxField mdline) {
		this.mdline = mdline;
	}

	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	/**
	 * May be replaced by the parent's project during saveDescriptionField when the parent's
	 * companion bean is borrowed.
	 */
	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	@Override
	public NumberField getMdtask() {
		return mdtask;
	}

	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}

	public StringField getMdtdsc() {
		return mdtdsc;
	}

	public void setMdtdsc(StringField mdtdsc) {
		this.mdtdsc = mdtdsc;
	}

	@Override
	public NumberField getMdstsk() {
		return mdstsk;
	}

	public void setMdstsk(NumberField mdstsk) {
		this.mdstsk = mdstsk;
	}

	public NumberField getMdcmtn() {
		return mdcmtn;
	}

	public void setMdcmtn(NumberField mdcmtn) {
		this.mdcmtn = mdcmtn;
	}

	public boolean isRichText() {
		return richText;
	}

	/**
	 * Also changes the UI id that validateLength attaches its messages to.
	 */
	public void setRichText(boolean richText) {
		this.richText = richText;
	}

}
