package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.vm.Array;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSRule;

/**
 * Internal implementation of the CSSStyleDeclaration interface.
 *
 */
public class CSSStyleDeclarationImpl extends CSSDeclarationBase {

  /**
   * Notified when this declaration changes; the parent rule when there is one.
   */
  private StyleChangeListener styleChangeListener;
  
  /**
   * The parent rule if one exists for this declaration.
   */
  private StyleRuleImpl parentRule;
  
  /**
   * Declaration flags: 1 case sensitive, 2 quirks mode, 4 declarations changed.
   */
  private int _flags; 
  
  /**
   * The number of entries in the declaration.
   */
  private int count;
  
  /**
   * The style property names.
   */
  private char[] names;
  
  /**
   * The offsets into the character data for each property value.
   */
  private int[] offsets;
  
  /**
   * The character data consisting of the property value.
   */
  private CharacterArrayWrapper charData;
  
  /**
   * Property priorities.
   */
  private boolean[] priorities;
  
  /**
   * Constructor for empty declaration.
   */
  public CSSStyleDeclarationImpl(boolean isCaseSensitive, boolean isQuirksMode, StyleChangeListener changeListener, PrototypedObject proto) {
  	super(proto);
  	
  	_flags = (isCaseSensitive ? 1 : 0) | (isQuirksMode ? 2 : 0);
  	styleChangeListener = changeListener;
  }  
  
  /**
   * Constructor that links to a parent rule.
   */
  public CSSStyleDeclarationImpl(StyleRuleImpl parentRule) {
  	super(parentRule);
  	
  	CSSStyleSheetImpl parentStyleSheet = (CSSStyleSheetImpl)parentRule.getParentStyleSheet();
  	
  	_flags = (parentStyleSheet.isCaseSensitive() ? 1 : 0) | (parentStyleSheet.isLenient() ? 2 :0);
		this.parentRule = parentRule;
		styleChangeListener = parentRule;
  }
  
  /**
   * Calls back to the parent object to notify it that something has changed.
   */
  private void notifyChanged() {
  	if (styleChangeListener!=null) styleChangeListener.styleChanged(this);
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#capacity()
   */
  @Override
  protected int capacity() {
    return names==null ? 0 : names.length;
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#size()
   */
  @Override
  protected int size() {
  	return count;
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#isValidIndex(int)
   */
  @Override
  protected boolean isValidIndex(int index) {
  	return names != null && names[index] != '\u0000';
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#nameAtIndex(int)
   */
  @Override
  protected char nameAtIndex(int index) {
    return names[index];
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#valueAtIndex(int)
   */
  @Override
  protected CSSPropertyValue valueAtIndex(int index) {
  	char[] prefix = charData.getChars();
  	int i = offsets[index];
  	char type = prefix[i++];
  	return CSSPropertyFactory.getValue(prefix, i, type);
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#arrayValueAtIndex(int)
   */
  @Override
  protected char[] arrayValueAtIndex(int index) {
  	char[] prefix = charData.getChars();
  	int i = offsets[index];
  	char length = prefix[i++];
  	return ArrayUtils.clone(prefix, i, i + length);
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#valueAtIndex(int, char)
   */
  @Override
  protected CSSPropertyValue valueAtIndex(int index, char nameCode) {
  	char[] prefix = charData.getChars();
  	int i = offsets[index];

  	char type = prefix[i++];
  	
		if (type=='\u0003') {
			if (prefix[i+1]=='\0') {
				// Optimise (pixel) px unit values where possible.
				if ((prefix[i]=='\u0006' && prefix[i+2]=='\0')||(prefix[i]=='F' && prefix[i+2]<CSSPropertyFactory.PIXELS.length)) {	
					switch (nameCode) {
						case '\b':
						case '\t':
						case '\f':
						case '\u000f':
						case '\u0012':
						case '\u0013':
						case '\u0016':
						case '\u0019':
						case '\u001c':
						case '\u001d':
						case '\u001e':
						case '5':
						case '6':
						case '7':
						case '=':
						case '>':
						case '?':
						case '@':
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'L':
						case 'M':
						case 'N':
						case 'O':
						case 'P':
						case ']':
						case 'g':
						case 'i':
						case 'k':
						case 'q':
						case 'r':
						case '\u0083':
							{
								return CSSPropertyFactory.getPixelValue(prefix[i+2]);						
							}						
					}				
				}
			}
  	}
    return CSSPropertyFactory.getValue(prefix, i, type);
  }

  /**
   * Get an existing property value within this declaration from an index.
   * @param index the index to retrieve the value at.
   * @return a <code>CSSPropertyValue</code> object containing the requested value.
   */
  protected CSSPropertyValue propertyValueAtIndex(int index, char nameCode) {
  	char[] prefix = charData.getChars();
  	int i = offsets[index];
  	
  	char type = prefix[i++];
    return CSSPropertyFactory.getValue(prefix, i, type);
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#priorityAtIndex(int)
   */
  @Override
  protected boolean priorityAtIndex(int index) {
    return priorities[index];
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#indexOf(char)
   */
  @Override
  protected int indexOf(char nameCode) {
    if (names != null) {
			for (int i = names.length - 1; i >= 0; i--) {
			  if (names[i] == nameCode) {
					return i;
			  }
			}
		}

    return -1;
  }
  
  /**
   * @see net.rim.device.apps.internal.browser.mango.domimpl.style.CSSDeclarationBase#getPropertyString(int)
   */
  @Override
  protected String getPropertyString(int index) {
  	char[] prefix = charData.getChars();
  	int i = offsets[index];
  	
  	char type = prefix[i++];
    return CSSParser.getPropertyString(prefix, i, type);
  }
  
  /**
   * Load some property data into this <code>CSSStyleDeclarationImpl</code>
   * instance.
   *
   * @param newNames the property names to add
   * @param newOffsets the offsets into the new character data for each value
   * @param newCharData the character data containing the values
   * @param newPriorities the !important flag of each property
   */
  final void load(char[] newNames, int[] newOffsets, CharacterArrayWrapper newCharData, boolean[] newPriorities) {
  	if (names == null) {
  		names = newNames;
  		offsets = newOffsets;
  		charData = newCharData;
  		priorities = newPriorities;
  		count = names.length;
  		
  	  if (count > 0) {
        // signal that new declarations were added
  	    _flags |= 4;
  	  }
  	} else {
  		int length = newNames.length;
  		if (count + length > names.length) {
  			// Make enough room
  			names = Array.J2SE_extend(names, length);
  			offsets = Array.J2SE_resize(offsets, names.length);
  			priorities = Array.J2SE_resize(priorities, names.length);
  		}
  		
  		int tc;
  		synchronized (charData) {
	  		// the length of the supplied character data
  			int preservedCharCount = CSSParser.length(newCharData.getChars());
  			
  			// Append the supplied char data after the existing data.
  			char[] r = CSSParser.ensureFreeSpace(charData.getChars(), preservedCharCount);
  			tc = CSSParser.length(r);
  			System.arraycopy(newCharData.getChars(), 0, r, tc, preservedCharCount);
  			r[r.length - 1] = (char)(preservedCharCount + tc);
  			charData.setChars(r);
  		}
  			
  		for (int i = length - 1; i >= 0; --i) {
  			int idx = -1;
  			
  			// find the slot holding this name, or else a free slot
				char name = newNames[i];
	      for (int j = names.length - 1; j >= 0; --j) {
	        if (names[j] == name) {
	          idx = j;
	          break;
	        } else if (idx < 0 && names[j] == 0) {
	          idx = j;
	        }
				}  				
  			
  			boolean sameValue = false;
  			if (names[idx]==name && priorities[idx] == newPriorities[i]) {
  				// compare the stored value with the appended one
  				char[] chars = charData.getChars();
  				int oldPos = offsets[idx];
  				int newPos = tc + newOffsets[i];
  				int len = chars[oldPos++];
  				if (len == chars[newPos++]) {
  					sameValue = true;
  					while (len-- > 0) {
  						if (chars[oldPos++] != chars[newPos++]) {
  							sameValue = false;
  							break;
  						}
  					}
  				}
  			}
  			
			  if (sameValue) {
  				// same name / priority / value
  			} else {
	  			if (names[idx] != name) {
	  				names[idx] = name;
	  				++count;
	  			}
		  		offsets[idx] = tc + newOffsets[i];
		  		priorities[idx] = newPriorities[i];
			    
			    // signal we have some changes
			    _flags |= 4;
  			}
  		}
  	}
  }  
  
  /**
   * Remove the property in this <code>CSSStyleDeclarationImpl</code>
   * denoted by the parameter and return any existing value
   * or "" if none exists.
   *
   * @return String representation of the property value removed.
   * @param nameCode the code of the property to remove.
   * @param findValue return the property value before removing that property.
   */
  private String removeEntry(char nameCode, boolean findValue) throws DOMException {
  	Object expandToObject = CSSUtilities.SHORTHAND_EXPANSIONS.get(nameCode);
  	if (expandToObject instanceof char[]) {
  		char[] expandList = (char[])expandToObject;
			for (int i = expandList.length-1; i >= 0; --i) {
				removeEntry(expandList[i], false);
			}
			return "";
  	} else {
		  int idx = indexOf(nameCode);
			if (idx >= 0) {
				String result = "";
				if (findValue) {
					char[] r = charData.getChars();
					int idxs = offsets[idx];
					char len = r[idxs++];
          result = CSSParser.getPropertyString(r, idxs, len);
		    }
				names[idx] = 0;
				--count;
				notifyChanged();
				return result;
			} else {
				return "";
			}
  	}
  }
  
  /**
   * Parse the string representation of the style declaration. The
   * style information is expected to be in the form of a series of 'property : value' pairs.
   *
   * @param cssText the style information to parse.
   */
  @Override
  public void setCssText(String cssText) throws DOMException {
  	names = null;
  	charData = null;
  	(StyleSheetParser.getInstance((_flags & 1) != 0, (_flags & 2) != 0)).parseInlineStyle(cssText, this);
  	notifyChanged();
  }

  /**
   * Used to retrieve the value of a CSS property if it has been explicitly set within this CSS declaration block.
   *
   * @param propertyName the property to retrieve the value for.
   * @return a string that represents the property value, or an empty string if the property value has not been set.
   */
  @Override
  public String getPropertyValue(String propertyName) {
    int idx = indexOf(propertyName);
		if (idx>=0) {
			char[] r = charData.getChars();
			int idxs = offsets[idx];
		  char len = r[idxs++];
			return CSSParser.getPropertyString(r, idxs, len);
		}
		return "";
  }

  /**
   * Removes a CSS property if it has been explicitly set within this CSS declaration block. If removal succeeds
   * <code>notifyChanged</code> is called to inform listeners that the style declaration has changed.
   *
   * @param propertyName the name of the property to be removed.
   * @return a string that represents the value of the property prior to removal, or an empty string if the
   *         property did not exist before removal.
   */
  @Override
  public String removeProperty(String propertyName) throws DOMException {
  	int code = CSSUtilities.resolveStyleProperty(propertyName, 0, propertyName.length());
  	if (code<0) return "";
    return removeEntry((char)code, true);
	}

  /**
   * Used to set the value of a CSS property within this CSS declaration block; an empty value removes it.
   * If setting the value changes the declaration <code>notifyChanged</code> is called to inform listeners that the style
   * declaration has changed.
   *
   * @param propertyName the property to set the value for.
   * @param value the property value to set.
   * @param priority specifies whether what priority the property value should be set -- "important" or "".
   */
  @Override
  public void setProperty(String propertyName, String value, String priority) throws DOMException {
  	if (value == null || value.length() == 0) {
  		removeProperty(propertyName);
  		return;
  	}
  	StringBuffer sb = ObjectCache.getStringBuffer();
  	try {
	  	sb.append(propertyName).append(':').append(value);
	  	if (priority!=null&&priority.length()>0) {
	  		sb.append(" !").append(priority);
	  	}
	  	sb.append(';');
	  	_flags &= ~4;
	  	(StyleSheetParser.getInstance((_flags & 1) != 0, (_flags & 2) != 0)).parseInlineStyle(sb.toString(), this);
	  	if ((_flags & 4) != 0) {
	  		notifyChanged();
	  	}
  	} finally {
  		ObjectCache.recycle(sb);
  	}
  }

  /**
   * @see org.w3c.dom.css.CSSStyleDeclaration#getParentRule()
   */
  @Override
  public CSSRule getParentRule() {
  	return parentRule;
  }
  
}
