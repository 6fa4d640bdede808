/*
 * Holds the definition and value of one custom field row and gives a page the values, checks and
 * input hints that depend on the field's type code. The type code in mdfldt, the total length in
 * mdfldl and the decimal count in mdfldd decide which is* test is true, and getFormat,
 * getMaxNumber and the length getters build on those tests. The isMdfldv flag picks which of two
 * value fields the accessors use. When the flag is set, the time and amount getters first point
 * mdfval at the same object as mdfldv.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.DateTimeHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bean for each custom field element
 */
public class CustomBackingBean extends Bean {

	protected static final Logger LOG = LogManager.getLogger(CustomBackingBean.class);
	private static final long serialVersionUID = 1L;
	protected static final Character _DOT = '.';

	private NumberField mdsort;

	protected StringField mdfldn;

	protected StringField mddesc;

	/**
	 * Total digit count. It is parsed with Integer.parseInt or read as a number by the length,
	 * prefix and format methods.
	 */
	protected NumberField mdfldl;

	protected StringField mdfldt;

	/**
	 * Decimal count. "0" marks a plain number and any other value marks an amount in isNumber and
	 * isAmount.
	 */
	protected NumberField mdfldd;

	private CheckboxField mdfreq;

	/**
	 * Selection limit for a list. A null value or 1 means single select, and more than 1 means
	 * multi select.
	 */
	private NumberField mdddlm;

	private NumberField mdfldp;

	private StringField mdfdsc;

	private StringField mdfval;
	
	private StringField mdfldv;

	/**
	 * When true, the value accessors read and write mdfldv instead of mdfval.
	 */
	protected boolean isMdfldv;
	
	/**
	 * Appends the row number inherited from Bean to a prefix that names the active value field.
	 * For example, row 3 with isMdfldv set gives "mdfldv-3".
	 */
	public String getErrorId(){
		if (isMdfldv){
			return new StringBuilder("mdfldv-").append(rownr).toString();
		} 
		return new StringBuilder("mdfval-").append(rownr).toString();
	}

	public CustomBackingBean() {
	}

	/**
	 * Return the time value in external format, or an empty string when the
	 * current row is not a time or has no value.
	 * 
	 * @return
	 */
	public String getTimeValue() {
		// Points mdfval at mdfldv so that the checks below read the active field. The previous
		// mdfval reference is replaced for the rest of the bean's life.
		if (isMdfldv){
			mdfval = mdfldv;
		} 
		if (isTime()) {
			if (this.mdfval != null && this.mdfval.getValue() != null
					&& !"".equals(this.mdfval.getValue())) {
				String value = this.mdfval.getValue();
				// Strips colons before conversion, so "07:00:02" reaches DateTimeHelper as
				// "070002".
				if (value.indexOf(":") != -1) {
					value = value.replace(":", "");
				}

				return DateTimeHelper.convertTimeToExtern(
						value, 6);
			}
			return "";
		}
		return "";
	}

	/**
	 * Set the time value
	 * 
	 * @param value
	 */
	public void setTimeValue(String value) {
		if (isMdfldv){
			mdfval = mdfldv;
		} 
		// Does nothing unless the row is a time field and a value field exists. The external text
		// is converted to the internal form before it is stored.
		if (isTime() && this.mdfval != null) {
			String timeValueIntern = DateTimeHelper.convertTimeToIntern(value);
			if (isMdfldv){
				mdfldv.setValue(timeValueIntern);
			} else {
				mdfval.setValue(timeValueIntern);
			}
		}
	}

	/**
	 * Returns the number of digits before the decimal point. For example, length 7 with 2 decimals
	 * gives "5". Non-numeric field text makes parseInt throw.
	 */
	public String getPrefixSize() {
		int totalLength = Integer.parseInt(mdfldl.getValue());
		int suffixLength = Integer.parseInt(mdfldd.getValue());
		int prefixLength = totalLength - suffixLength;
		return String.valueOf(prefixLength);
	}

	/**
	 * Returns the trimmed value text, so " 12.50 " becomes "12.50". Empty and "0" values are
	 * returned as they are, and "" is returned only when there is no field or value.
	 */
	public String getAmountValue() {
		if (isMdfldv){
			mdfval = mdfldv;
		} 
		if (mdfval != null && mdfval.getValue() != null) {
			String amount = mdfval.getValue().trim();
			if (!"".equals(amount) && !"0".equals(amount)) {

				StringBuffer returnAmount = new StringBuffer();
				for (int i = 0; i < amount.length(); i++) {
					if (amount.charAt(i) == _DOT) {
						returnAmount.append(amount.charAt(i));
						return amount;
					}
					returnAmount.append(amount.charAt(i));
				}
				return amount;
			}
			return amount;
		}
		return "";
	}

	/**
	 * Set the amount value
	 * 
	 * @param amountValue
	 */
	public void setAmountValue(Object amountValue) {
		// Writes to the field chosen by isMdfldv without the reassignment the getters do. The
		// chosen field must be non-null.
		if (isMdfldv){
			mdfldv.setValue(amountValue);
		} else {
			mdfval.setValue(amountValue);
		}
	}

	/**
	 * A row with no limit field is treated as single select. A limit of 0 makes both this test and
	 * isSelectManyListBox false.
	 */
	public boolean isSelectOneListBox() {
		if (mdddlm == null)
			return true;
		if (mdddlm.getNumber() == 1)
			return true;
		return false;
	}

	public boolean isSelectManyListBox() {
			if (mdddlm != null && mdddlm.getNumber() > 1)
				return true;
		return false;
	}

	public boolean isText() {
		if ("A".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isNumber() {
		// N rows are split by decimal count: "0" makes a number and any other count makes an
		// amount. mdfldt and mdfldd must be non-null here, unlike in isTime, which checks mdfldt
		// for null.
		if ("N".equals(mdfldt.getValue()) && mdfldd.getValue().equals("0"))
			return true;
		return false;
	}

	public boolean isAmount() {
		if ("N".equals(mdfldt.getValue()) && !mdfldd.getValue().equals("0"))
			return true;
		return false;
	}

	public boolean isDdl() {
		if ("L".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isCheckbox() {
		if ("B".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isDate() {
		if ("D".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isTime() {
		if (mdfldt != null && "T".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isUrl() {
		if ("U".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isUser() {
		if ("P".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public boolean isTextbox() {
		if ("X".equals(mdfldt.getValue()))
			return true;
		return false;
	}

	public long getMaxLengthNumber() {
		// One more than the field length, so a length of 5 allows 6 characters.
		return Integer.valueOf(this.mdfldl.getValue()) + 1;

	}

	/**
	 * The maxlength is the value in mdfldl increased by 2.
	 * 
	 * @return
	 */
	public int getMaxLengthAmount() {

		return Integer.valueOf(this.mdfldl.getValue()) + 2;
	}

	/**
	 * Returns 9 for non-numeric types. Otherwise it returns a run of nines as long as the field,
	 * so length 4 gives 9999. A length of 0 or one over 18 makes Long.parseLong throw.
	 */
	public long getMaxNumber() {
		StringBuffer maxNumber = new StringBuffer();
		if (!isNumber() && !isAmount())
			return 9;

		for (int i = 0; i < this.mdfldl.getNumber(); i++) {
			maxNumber.append("9");
		}

		return Long.parseLong(maxNumber.toString());
	}

	/**
	 * Return an 'input mask' that indicates the format of supported values
	 * 
	 * @return
	 */
	public String getFormat() {
		StringBuffer format = new StringBuffer();
		// Amount is tested before number because both use type N and only the decimal count tells
		// them apart. For example, length 5 with 2 decimals gives "(999.99)".
		if (isAmount()) {
			format.append("(");
			int prefixLength = Integer.parseInt(mdfldl.getValue())
					- Integer.parseInt(mdfldd.getValue());
			for (int i = 0; i < prefixLength; i++) {
				format.append("9");
			}
			format.append(".");
			for (int i = 0; i < Integer.parseInt(mdfldd.getValue()); i++) {
				format.append("9");
			}
			format.append(")");
			return format.toString();
		} else if (isNumber()) {
			format.append("(");
			// Length 3 gives "(999)".
			for (int i = 0; i < Integer.parseInt(mdfldl.getValue()); i++) {
				format.append("9");
			}
			format.append(")");
			return format.toString();
		} else if (isDate()) {
			format.append("(");
			// The date hint is the current user's date format pattern in parentheses.
			format.append(ApplicationHelper.getUserBean().getMdcmsUser()
					.getDateFormat());
			format.append(")");
			return format.toString();
		} else if (isTime()) {
			format.append("(");
			// The semicolons in the sample are replaced by the user's time separator, so ":" gives
			// "(07:00:02)".
			String timeSample = "07;00;02";
			format.append(timeSample.replace(";", ApplicationHelper.getUserBean().getMdcmsUser()
					.getTimeSep()));
			format.append(")");
			return format.toString();
		} else if (isUrl()) {
		} else if (isDdl()) {
			format.append("(maximum entries to select: ");
			// Shows 1 when no limit field is set, which matches isSelectOneListBox.
			format.append(getMdddlm()==null ? 1 : getMdddlm().getNumber());
			format.append(")");
			return format.toString();
		} else if (isTextbox()) {
			format.append("(maximum text length: ");
			format.append(getMdfldl().getNumber());
			format.append(")");
			return format.toString();
		}
		// Reached for URL rows and for every other type not handled above.
		return "";

	}

	@Override
	public String toString() {
		// Logs each field at debug level. The first exception, such as a null field, silently
		// stops the rest of the logging, and the result always comes from Bean.toString.
		try {
			LOG.debug(new StringBuilder("mdfval: ").append(mdfval.getValue()).toString());
			LOG.debug(new StringBuilder("mdfldv: ").append(mdfldv.getValue()).toString());
			LOG.debug(new StringBuilder("mdsort: ").append(mdsort.getValue()).toString());
			LOG.debug(new StringBuilder("mdfldn: ").append(mdfldn.getValue()).toString());
			LOG.debug(new StringBuilder("mddesc: ").append(mddesc.getValue()).toString());
			LOG.debug(new StringBuilder("mdfldl: ").append(mdfldl.getValue()).toString());
			LOG.debug(new StringBuilder("mdfldt: ").append(mdfldt.getValue()).toString());
			LOG.debug(new StringBuilder("mdfldd: ").append(mdfldd.getValue()).toString());
			LOG.debug(new StringBuilder("mdfreq: ").append(mdfreq.getValue()).toString());
			LOG.debug(new StringBuilder("mdfldp: ").append(mdfldp.getValue()).toString());
			LOG.debug(new StringBuilder("mdfdsc: ").append(mdfdsc.getValue()).toString());
		} catch (Exception e) {
		}
		return super.toString();

	}

	/**
	 * @return the mdfval
	 */
	public StringField getMdfval() {
		// Every call for a multi-select row pushes the selection limit into the value field before
		// returning it.
		if (this.isSelectManyListBox()) {
			mdfval.setMaxNumberOfItems(getMdddlm().getNumber());
		}
		return mdfval;
	}

	/**
	 * Only the Bean copy constructor runs, and this class's own fields are left unset.
	 */
	public CustomBackingBean(CustomBackingBean bean) {
		super(bean);
	}

	/**
	 * @return the mdsort
	 */
	public NumberField getMdsort() {
		return mdsort;
	}

	/**
	 * @param mdsort
	 *            the mdsort to set
	 */
	public void setMdsort(NumberField mdsort) {
		this.mdsort = mdsort;
	}

	/**
	 * @return the mdfldn
	 */
	public StringField getMdfldn() {
		return mdfldn;
	}

	/**
	 * @param mdfldn
	 *            the mdfldn to set
	 */
	public void setMdfldn(StringField mdfldn) {
		this.mdfldn = mdfldn;
	}

	/**
	 * @return the mddesc
	 */
	public StringField getMddesc() {
		return mddesc;
	}

	/**
	 * @param mddesc
	 *            the mddesc to set
	 */
	public void setMddesc(StringField mddesc) {
		this.mddesc = mddesc;
	}

	/**
	 * @return the mdfldl
	 */
	public NumberField getMdfldl() {
		return mdfldl;
	}

	/**
	 * @param mdfldl
	 *            the mdfldl to set
	 */
	public void setMdfldl(NumberField mdfldl) {
		this.mdfldl = mdfldl;
	}

	/**
	 * @return the mdfldt
	 */
	public StringField getMdfldt() {
		return mdfldt;
	}

	/**
	 * @param mdfldt
	 *            the mdfldt to set
	 */
	public void setMdfldt(StringField mdfldt) {
		this.mdfldt = mdfldt;
	}

	/**
	 * @return the mdfldd
	 */
	public NumberField getMdfldd() {
		return mdfldd;
	}

	/**
	 * @param mdfldd
	 *            the mdfldd to set
	 */
	public void setMdfldd(NumberField mdfldd) {
		this.mdfldd = mdfldd;
	}

	/**
	 * @return the mdfreq
	 */
	public CheckboxField getMdfreq() {
		return mdfreq;
	}

	/**
	 * @param mdfreq
	 *            the mdfreq to set
	 */
	public void setMdfreq(CheckboxField mdfreq) {
		this.mdfreq = mdfreq;
	}

	/**
	 * @return the mdddlm
	 */
	public NumberField getMdddlm() {
		return mdddlm;
	}

	/**
	 * @param mdddlm
	 *            the mdddlm to set
	 */
	public void setMdddlm(NumberField mdddlm) {
		this.mdddlm = mdddlm;
	}

	/**
	 * @return the mdfldp
	 */
	public NumberField getMdfldp() {
		return mdfldp;
	}

	/**
	 * @param mdfldp
	 *            the mdfldp to set
	 */
	public void setMdfldp(NumberField mdfldp) {
		this.mdfldp = mdfldp;
	}

	/**
	 * @return the mdfdsc
	 */
	public StringField getMdfdsc() {
		return mdfdsc;
	}

	/**
	 * @param mdfdsc
	 *            the mdfdsc to set
	 */
	public void setMdfdsc(StringField mdfdsc) {
		this.mdfdsc = mdfdsc;
	}

	/**
	 * @return the mdfldv
	 */
	public StringField getMdfldv() {
		return mdfldv;
	}

	/**
	 * @param mdfldv the mdfldv to set
	 */
	public void setMdfldv(StringField mdfldv) {
		this.mdfldv = mdfldv;
	}

	/**
	 * @param mdfval the mdfval to set
	 */
	public void setMdfval(StringField mdfval) {
		this.mdfval = mdfval;
	}

}
