/*
 * Models one operation of a binding, holding its input, output, faults and soap action, its
 * port-type counterpart and an optional style of its own. getStyle returns the operation's own
 * style, or the owning binding's style when none was set. getDefinitions reaches the root
 * container through the port-type operation. release frees the input, the output and every fault,
 * and drops the port and name links.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.util.Collection;
import java.util.LinkedList;

public class Operation implements WsNode {
	/**
	 * Three constants used by setStyle: index 1 is compared for document style, index 0 for RPC,
	 * and index 2 is the text passed to the log call.
	 */
	private static final String errorMessages[] = {unscramble(toChars("")), unscramble(toChars("")), unscramble(toChars(""))};
	private Binding binding = null;
	private BindingOutput output = null;
	private BindingInput input = null;
	private LinkedList<BindingFault> faults = null;
	/**
	 * Null means no style was set, and getStyle then falls back to the binding.
	 */
	private BindingStyle style = null;
	private WsOperation port = null;
	private String name = "";
	private String soapAction = null;
	// d\u00e9code une cha\u00eene obscurcie par un XOR sur une cl\u00e9 de 5 caract\u00e8res
	private static String unscramble(char[] _chars)
	{
		for (int i=0,c=_chars.length; i<c; i++)
		{
			char	_char = _chars[i];
			switch( i%5 ) {
				case 0:
				{
					_char = (char)(_char^'3');
					break;
				}
				case 1:
				{
					_char = (char)(_char^'c');
					break;
				}
				case 2:
				{
					_char = (char)(_char^'4');
					break;
				}
				case 3:
				{
					_char = (char)(_char^'r');
					break;
				}
				default:
				{
					_char = (char)(_char^'z');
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
			_chars[0] = (char)(_chars[0]^'z');
		}
		return _chars;
	}
	@Override
	public void release() {
		this.port = null;
		this.name = null;
		if (this.input != null) {
			this.input.release();
			this.input = null;
		}
		if (this.output != null) {
			this.output.release();
			this.output = null;
		}
		if (this.faults != null) {
			for (final BindingFault fault : this.faults) {
				fault.release();
			}
			this.faults.clear();
			this.faults = null;
		}
	}

	final void setInput(final BindingInput input) {
		this.input = input;
	}
	final void setOutput(final BindingOutput output) {
		this.output = output;
	}
	final void setPort(final WsOperation port) {
		this.port = port;
	}
	final void setBinding(final Binding vWsBinding) {
		this.binding = vWsBinding;
	}
	final void setSoapAction(final String soapAction) {
		this.soapAction = soapAction;
	}
	/**
	 * Copies the given collection into a new list, so later changes to the caller's collection do
	 * not reach this operation; a null argument throws.
	 */
	final void setFaults(final Collection<BindingFault> faults) {
		this.faults = new LinkedList<BindingFault>(faults);
	}

	@Override
	public Definitions getDefinitions() {
		// Null until setPort has linked the port-type operation.
		return (this.port != null) ? this.port.getDefinitions() : null;
	}

	/**
	 * Null leaves the style unset, so the binding's style still applies. Otherwise a
	 * case-insensitive match with errorMessages[1] selects document style, and every other value
	 * selects RPC.
	 */
	final void setStyle(final String _style) {
		if (_style != null) {
			if (_style != null && _style.equalsIgnoreCase(errorMessages[1])) {
				this.style = BindingStyle.DOCUMENT;
			} else {
				Logger.logUnlessSilent(_style.equalsIgnoreCase(errorMessages[0]), errorMessages[2]);
				this.style = BindingStyle.RPC;
			}
		}
	}
	public Operation(final String name) {
		this.name = ((name != null) ? name : "");
	}
	public final String getName() {
		return this.name;
	}
	public final BindingOutput getOutput() {
		return this.output;
	}
	public final WsOperation getPort() {
		return this.port;
	}
	public BindingStyle getStyle() {
		// If no style was set, the binding link must already exist, set through
		// Binding.createOperation or setBinding, before this is called.
		return (this.style != null) ? this.style : this.binding.getStyle();
	}
	public final Binding getBinding() {
		return this.binding;
	}
	public final String getSoapAction() {
		return this.soapAction;
	}
	public final BindingInput getInput() {
		return this.input;
	}
}
