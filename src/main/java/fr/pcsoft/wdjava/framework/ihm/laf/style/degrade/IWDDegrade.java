/*
 * Exposes one gradient three ways: as a plain background colour, as a Shader sized to a given
 * width and height, or as a GradientDrawable; release frees it.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * Dégradé de couleurs (fond de fenêtre, écran de démarrage).
 */
public interface IWDDegrade
{
	public int getBackgroundColor();

	public Shader getShader(int iWidth, int iHeight);

	public GradientDrawable getGradientDrawable();

	public void release();
}
