/*
 * Reads and rewrites INI-style files in UTF-8. Each public call parses the whole file with lire
 * into an ordered map from section name to its key/value entries, looks up section and key
 * ignoring case, and for a change writes the whole map back with ecrire. No state is kept between
 * calls, so every getValue rereads the file and every setValue replaces its content. A missing
 * file reads as empty, while a read or write error is logged and becomes the default value or
 * false.
 */
package fr.pcsoft.wdjava.framework.config;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.keyvalue.KeyValueEntry;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fichier de configuration (.ini) : des sections [nom] de lignes clé = valeur. Les noms de section
 * et de clé ne tiennent pas compte de la casse.
 */
public final class ConfigFile
{
	private ConfigFile()
	{
	}

	/** Valeur de la clé de la section, ou defaut si elle n'existe pas. */
	public static String getValue(String section, String cle, String defaut, String fichier)
	{
		LinkedHashMap<String, ArrayList<KeyValueEntry>> sections = lire(FileUtil.resolveFile(fichier));
		if (sections == null)
		{
			return defaut;
		}
		// An unknown section makes chercher return null, sections.get(null) then gives null, and
		// the entry lookup on a null list returns null, so the default comes back.
		KeyValueEntry entree = chercher(sections.get(chercher(sections, section)), cle);
		return entree != null ? entree.getValue() : defaut;
	}

	/**
	 * Écrit la valeur de la clé de la section. Une clé Null supprime la section, une valeur Null la clé :
	 * renvoie alors false si elle n'existait pas. Renvoie false si le fichier ne peut être lu ou écrit.
	 */
	public static boolean setValue(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		File file = FileUtil.resolveFile(fichier);
		LinkedHashMap<String, ArrayList<KeyValueEntry>> sections = lire(file);
		if (sections == null)
		{
			return false;
		}
		String nom = chercher(sections, section);
		// A Null key removes the whole section, found ignoring case; removing a section that does
		// not exist fails without writing the file.
		if (cle.isValeurNull())
		{
			if (nom == null)
			{
				return false;
			}
			sections.remove(nom);
		}
		else
		{
			ArrayList<KeyValueEntry> entrees = sections.get(nom);
			KeyValueEntry entree = chercher(entrees, cle.getString());
			if (valeur.isValeurNull())
			{
				if (entree == null)
				{
					return false;
				}
				entrees.remove(entree);
			}
			else
			{
				if (entrees == null)
				{
					entrees = new ArrayList<KeyValueEntry>();
					// A new section is stored under the caller's spelling and goes last, since the
					// map keeps insertion order.
					sections.put(section, entrees);
				}
				if (entree == null)
				{
					entree = new KeyValueEntry(cle.getString(), "");
					entrees.add(entree);
				}
				entree.setValue(valeur.getString());
			}
		}
		return ecrire(file, sections);
	}

	private static String chercher(Map<String, ?> sections, String section)
	{
		for (String nom : sections.keySet())
		{
			if (nom.equalsIgnoreCase(section))
			{
				return nom;
			}
		}
		return null;
	}

	private static KeyValueEntry chercher(ArrayList<KeyValueEntry> entrees, String cle)
	{
		if (entrees != null)
		{
			for (KeyValueEntry entree : entrees)
			{
				// Keys are compared trimmed and ignoring case, so " Port" in the file matches
				// "port".
				if (entree.getKey().trim().equalsIgnoreCase(cle.trim()))
				{
					return entree;
				}
			}
		}
		return null;
	}

	private static LinkedHashMap<String, ArrayList<KeyValueEntry>> lire(File file)
	{
		LinkedHashMap<String, ArrayList<KeyValueEntry>> sections = new LinkedHashMap<String, ArrayList<KeyValueEntry>>();
		if (file.exists())
		{
			try
			{
				ArrayList<KeyValueEntry> entrees = null;
				for (String ligne : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
				{
					ligne = ligne.trim();
					int egal = ligne.indexOf('=');
					if (ligne.startsWith("[") && ligne.endsWith("]"))
					{
						entrees = new ArrayList<KeyValueEntry>();
						// A repeated section name replaces the earlier list in the map, so only
						// the later section's entries remain.
						sections.put(ligne.substring(1, ligne.length() - 1).trim(), entrees);
					}
					else if (entrees != null && egal > 0)
					{
						// Only lines after a section header with a key before '=' are kept, so
						// lines before the first header, comments and lines starting with '=' are
						// lost on the next rewrite; the value keeps spaces after '=' but not
						// trailing ones.
						entrees.add(new KeyValueEntry(ligne.substring(0, egal).trim(), ligne.substring(egal + 1)));
					}
				}
			}
			catch (IOException e)
			{
				Logger.logError(file.getPath(), e);
				return null;
			}
		}
		return sections;
	}

	private static boolean ecrire(File file, LinkedHashMap<String, ArrayList<KeyValueEntry>> sections)
	{
		StringBuilder texte = new StringBuilder();
		for (Map.Entry<String, ArrayList<KeyValueEntry>> section : sections.entrySet())
		{
			texte.append('[').append(section.getKey()).append("]\n");
			for (KeyValueEntry entree : section.getValue())
			{
				texte.append(entree).append('\n');
			}
		}
		try
		{
			// Parent folders are created first so a file in a new folder can be written;
			// Files.write then creates or truncates the file.
			if (file.getParentFile() != null)
			{
				file.getParentFile().mkdirs();
			}
			Files.write(file.toPath(), texte.toString().getBytes(StandardCharsets.UTF_8));
			return true;
		}
		catch (IOException e)
		{
			Logger.logError(file.getPath(), e);
			return false;
		}
	}
}
