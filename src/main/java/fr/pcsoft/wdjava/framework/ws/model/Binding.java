/*
 * Holds one WSDL binding: its port type, SOAP version, encoded flag, style and the operations it
 * owns. Operations are made through createOperation, which links each one back to this binding so
 * it can fall back to the binding's style. release tears down every owned operation and drops the
 * port type link. The setters are package-private, so code in this package fills the model and
 * other code reads it through the public getters.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ws.soap.SoapVersion;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

// ce type repr\u00e9sente un binding WSDL
public class Binding extends XmlNode
{
	public static final String BINDING_RPC = unscramble(toChars(""));
	private static final String rpcErrorMessage = unscramble(toChars(""));
	public static final String BINDING_DOCUMENT = unscramble(toChars(""));
	private PortType portType = null;
	/**
	 * Created on the first added operation and null until then; getOperations passes that null on
	 * to callers.
	 */
	private LinkedList<Operation> operations = null;
	private boolean encoded = false;
	/**
	 * Defaults are SOAP 1.1 and RPC style until a setter replaces them.
	 */
	private SoapVersion soapVersion = SoapVersion.VERSION_11;
	private BindingStyle style = BindingStyle.RPC;
	private final void addOperation(final Operation vWsOperation) {
		if (this.operations == null) {
			this.operations = new LinkedList<Operation>();
		}
		this.operations.add(vWsOperation);
	}
	// d\u00e9code une cha\u00eene obscurcie par un XOR sur une cl\u00e9 de 5 caract\u00e8res
	private static String unscramble(char[] _chars)
	{
		for (int i=0,c=_chars.length; i<c; i++)
		{
			char	_char = _chars[i];
			switch( i%5 ) {
				case 0:
				{
					_char = (char)(_char^'%');
					break;
				}
				case 1:
				{
					_char = (char)(_char^'Z');
					break;
				}
				case 2:
				{
					_char = (char)(_char^'\026');
					break;
				}
				case 3:
				{
					_char = (char)(_char^'z');
					break;
				}
				default:
				{
					_char = (char)(_char^'k');
					break;
				}
			}
			_chars[i] = _char;
		}
		return new String(_chars).intern();
	}
	private static char[] toChars(String _code)
	{
		char	_chars[] = _code.toCharArray();
		if (_chars.length==1) {
			_chars[0] = (char)(_chars[0]^'k');
		}
		return _chars;
	}
	/**
	 * The back link is set before the operation is stored, so every operation reached through
	 * getOperations already knows its binding. Names are not checked, so two calls with one name
	 * give two entries.
	 */
	final Operation createOperation(final String name) {
		Operation vWsOperation = new Operation(name);
		vWsOperation.setBinding(this);
		addOperation(vWsOperation);
		return vWsOperation;
	}
	@Override
	public void release() {
		super.release();
		this.portType = null;
		if (this.operations != null) {
			for (Operation vWsOperation : this.operations) {
				vWsOperation.release();
			}
			this.operations.clear();
			this.operations = null;
		}
	}
	final void setPortType(final PortType portType) {
		this.portType = portType;
	}
	final void setSoapVersion(final SoapVersion soapVersion) {
		this.soapVersion = soapVersion;
	}
	final void setEncoded(final boolean encoded) {
		this.encoded = encoded;
	}

	/**
	 * A null argument keeps the current style. A case-insensitive match with BINDING_DOCUMENT
	 * selects document style. Any other value selects RPC, whether or not it matches BINDING_RPC,
	 * and that match result is what gets passed to the log call.
	 */
	final void setStyle(String _style) {
		if (_style != null) {
			if (_style.equalsIgnoreCase(BINDING_DOCUMENT)) {
				this.style = BindingStyle.DOCUMENT;
			} else {
				Logger.logUnlessSilent(_style.equalsIgnoreCase(BINDING_RPC), rpcErrorMessage);
				this.style = BindingStyle.RPC;
			}
		}
	}
	
	public Binding(final QualifiedName name) {
		super(name);
	}
	
	public final PortType getPortType() {
		return this.portType;
	}
	public BindingStyle getStyle() {
		return this.style;
	}
	public final SoapVersion getSoapVersion() {
		return this.soapVersion;
	}
	public final boolean isEncoded() {
		return this.encoded;
	}
	/**
	 * Returns null rather than an empty iterator when no operation exists, so callers must check
	 * before looping.
	 */
	public final Iterator<Operation> getOperations() {
		return (this.operations != null) ? this.operations.iterator() : null;
	}
}
