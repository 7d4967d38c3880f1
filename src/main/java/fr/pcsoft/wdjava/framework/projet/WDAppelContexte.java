/*
 * Gives each thread its own call context through a ThreadLocal, created on first use. Each context
 * has a map from context class to the other execution contexts opened on that thread.
 * getOrCreateContexte builds a missing context with its no-argument constructor. release releases
 * all of them, then the base context.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.contexte.ExecutionContext;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.util.HashMap;

/**
 * Contexte d'appel WL d'un thread : chaque thread a le sien (pile des PCodes, fonction WL en cours, erreurs),
 * avec les autres contextes (HF...) que ce thread a ouverts.
 */
public class WDAppelContexte extends WDContexte {
	private static final ThreadLocal<WDAppelContexte> ms_contextes = new ThreadLocal<WDAppelContexte>() {
		@Override
		protected WDAppelContexte initialValue() {
			return new WDAppelContexte();
		}
	};

	/**
	 * Keyed by the exact class that was requested, so a subclass and its parent class are separate
	 * entries.
	 */
	private final HashMap<Class<?>, ExecutionContext> m_autresContextes = new HashMap<Class<?>, ExecutionContext>();

	public static WDAppelContexte getContexte() {
		return ms_contextes.get();
	}

	/**
	 * @return le contexte du type demandé ouvert par le thread courant, null s'il n'y en a pas
	 */
	public static <T extends ExecutionContext> T getContexte(Class<T> type) {
		return type.cast(getContexte().m_autresContextes.get(type));
	}

	/**
	 * @return le contexte du type demandé du thread courant, créé au premier appel
	 */
	public static <T extends ExecutionContext> T getOrCreateContexte(Class<T> type) {
		WDAppelContexte contexte = getContexte();
		T autre = type.cast(contexte.m_autresContextes.get(type));
		if (autre == null) {
			try {
				autre = type.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				// A constructor failure is reported with the class name and the exception text.
				WDErreurManager.lancerErreur(type.getName(), String.valueOf(e));
			}
			contexte.m_autresContextes.put(type, autre);
		}
		return autre;
	}

	@Override
	public void release() {
		for (ExecutionContext autre : m_autresContextes.values()) {
			autre.release();
		}
		m_autresContextes.clear();
		super.release();
	}
}
