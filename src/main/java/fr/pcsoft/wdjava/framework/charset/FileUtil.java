/*
 * Filesystem helpers for the runtime. Every name is resolved through resolveFile: absolute paths
 * stay as they are, and relative ones go under APP_DIR, or under ROOT_DIR when they start with a
 * single separator. Public entry points split the path or pattern with getPathPart, then hand the
 * walk to one of the recursive workers (walkFiles, walkFilesNamed, appendNamesRecursive,
 * appendFileList, getDirectorySize). Those workers report an interruption or a refusing callback
 * by returning a negative count. Shared static state is APP_DIR (replaced by resolveDirectory),
 * ROOT_DIR (computed lazily from APP_DIR) and SEARCH_STATE. SEARCH_STATE carries the cursor of
 * nextMatchingFileName, which must first be called with a name or pattern and then with an empty
 * name to advance.
 */
package fr.pcsoft.wdjava.framework.charset;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.FileException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.display.WDDisplayMode;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * All members are static; the only mutable state is APP_DIR, ROOT_DIR and SEARCH_STATE, so
 * behaviour depends on which application directory was last set.
 */
public final class FileUtil
{
	/**
	 * The non-zero values are distinct single bits (1, 2, 4), with 0 meaning none, so several of
	 * them can be OR-ed into one int.
	 */
	public final static int	ENCODAGE_UNDEF     = 0x00;
	public final static int	ENCODAGE_UNICODE_LE = 0x01;
	public final static int	ENCODAGE_UNICODE_BE    = 0x02;
	public final static int	ENCODAGE_UTF_8  = 0x04;
	
	public final static int	SEPARATEUR_PLATEFORME = 0x00;
	public final static int	SEPARATEUR_WINDOWS         = 0x01;
	public final static int	SEPARATEUR_UNIX            = 0x02;

	/**
	 * Upper bound for the buffer of openBufferedInput; compareFiles reads blocks eight times this
	 * size, 65536 bytes per side.
	 */
	private final static int			BUFFER_SIZE    = 8192;
	
	/**
	 * Compared with equals across the class to treat a missing argument as absent before any disk
	 * access.
	 */
	private final static String	EMPTY = "";
	
	/**
	 * Built once at class initialisation; each entry passes through decodeChars and then
	 * decodeString, so every entry is an interned String. Methods read entries by fixed index, as
	 * the first argument to WDMSG calls, as FileException texts, as charset or regex arguments and
	 * as the extension and type pairs of mapExtensionType, so every index used must stay below the
	 * table length.
	 */
	private final static String[] STRING_TABLE = 
	{
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ), decodeString( decodeChars( EMPTY ) ),
		decodeString( decodeChars( EMPTY ) )
	};
	
	
	/**
	 * Base directory for relative names, taken from the project when the class loads; STRING_TABLE
	 * is declared above it, so the table is ready first. resolveDirectory replaces it and
	 * getApplicationDir reads it under the class lock.
	 */
	private static String						APP_DIR		= WDProjet.getInstance().getRepertoireApplication();
	/**
	 * Null until computeRootDir fills it with the topmost ancestor of APP_DIR; getRootDir computes
	 * it on first use.
	 */
	private static String						ROOT_DIR		= null;
	/**
	 * Cursor shared between successive nextMatchingFileName calls: candidate list, position and
	 * file/directory mode.
	 */
	private static FileSearchState	SEARCH_STATE	= null;
	
	/**
	 * Result codes: -1 when the left file is missing (checked first, so two missing files also
	 * give -1), -2 when only the right one is missing, 0 for the same path or identical content, 1
	 * for a different length or content.
	 */
	public static final int compareFiles(
			final String _sFichierGauche,
			final String _sFichierDroit ) throws FileException
	{
		int iRes = 0;
		// Both names go through resolveFile, so relative names compare files under the application
		// directory.
		final File fGauche = FileUtil.resolveFile(_sFichierGauche);
		
		if( !fGauche.exists() )
		{
			iRes = -1;
		}
		else
		{
			final File fDroit = FileUtil.resolveFile(_sFichierDroit);
			if( !fDroit.exists() )
			{
				iRes = -2;
			}
			else if( !fGauche.equals(fDroit) )
			{
				// Two names resolving to the same File skip this branch and keep 0 without
				// reading; differing lengths settle the answer as 1 without opening either file.
				if( fGauche.length() != fDroit.length() )
				{
					iRes = 1;
				}
				else
				{
					// Both sides read the same block size, so for files of equal length each read
					// should return matching byte counts until both hit end of stream together.
					final byte[]	bytegauche	= new byte[BUFFER_SIZE * 8];
					final byte[]	bytedroit	= new byte[BUFFER_SIZE * 8];
					
					BufferedInputStream bFichierGauche = null;
					BufferedInputStream bFichierDroit = null;
					boolean bIdentique;
					try
					{
						int nbbytes;
						bFichierGauche = FileUtil.openBufferedInput(fGauche);
						bFichierDroit  = FileUtil.openBufferedInput(fDroit);
						do
						{
							nbbytes = bFichierGauche.read(bytegauche);
							// A block matches only if both reads returned the same count and the
							// whole buffers are equal; the loop ends on the first mismatch or when
							// both reads return -1.
							bIdentique = nbbytes == bFichierDroit.read(bytedroit) && Arrays.equals(bytegauche,bytedroit);
						}
						while( bIdentique && nbbytes > -1 );
					}
					catch(final IOException e)
					{
						// Read errors become a FileException naming both paths, with the I/O
						// message as detail.
						throw new FileException(WDMSG.formatMessage(STRING_TABLE[358],fGauche.toString(),fDroit.toString()),e.getMessage());
					}
					finally
					{
						// Close failures are swallowed so they cannot hide the comparison result
						// or the exception already thrown.
						try
						{
							if( bFichierGauche != null )
							{
								bFichierGauche.close();
							}
							if( bFichierDroit != null )
							{
								bFichierDroit.close();
							}
						}
						catch(final IOException e)
						{}
					}
					// bIdentique is only read on the normal path, where the loop has assigned it
					// at least once.
					if( !bIdentique )
					{
						iRes = 1;
					}
				}
			}
		}
		return iRes;
	}
	
	/**
	 * Calls the callback for each subdirectory of _fRacine (DirectoryFilter), in FileComparator
	 * order, and only after the whole level is done descends into each of them. Example: root
	 * holding A and B, with A holding C, gives callbacks A, B, then C and returns 3. A negative
	 * return means the walk stopped, and its absolute value is the number of entries visited up to
	 * that point.
	 */
	private static long walkFiles(
			final File _fRacine,
			final WDCallback _cbCallback,
			final WDObjet _vParamUser,
			final boolean _bRecurse,
			final boolean _bAutoriseAnnulerCallback)
	{
		long lNbFichier = 0;
		// The callback receives at most four arguments, in a fixed order; a procedure declaring
		// two parameters gets only the folder path and the name.
		final int nbParam = _cbCallback != null ? Math.min(_cbCallback.getNbParametre(),4) : 0;
		
		
		// listFiles returns null for an unreadable or non-directory root, which the loop bound and
		// the later null check turn into zero iterations.
		final File[] fSousDossier = _fRacine.listFiles(new DirectoryFilter());
		
		sortFiles(fSousDossier);
		
		
		for( int i=0, iEnd=fSousDossier == null ? 0 : fSousDossier.length, code, iParam;
				i < iEnd;
				i++ )
		{
			// Interruption is polled before each entry only when the caller allowed it, and it
			// reports the partial count as negative.
			if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
			{
				return -lNbFichier;
			}
			
			// Code 1 marks the first entry of this folder and 0 the following ones; walkFilesNamed
			// uses 2 for the first entry of the top level.
			code = i == 0 ? 1 : 0;
			boolean bOk = true;
			File f = fSousDossier[i];
			// The entry is counted before its callback runs, so an entry whose callback returns
			// false is included in the count.
			++lNbFichier;
			if( _cbCallback != null )
			{
				final WDObjet[] vParam = new WDObjet[nbParam];
				
				if( nbParam > 0 )
				{
					for( iParam = 1; iParam <= nbParam; iParam++ )
					{
						switch( iParam )
						{
							case 1:
								// The folder argument always ends with a separator, so the
								// callback can append the name directly.
								vParam[iParam - 1] = WDCallback.creerParamCallback(FileUtil.addTrailingSeparator(_fRacine.getPath()));
								break;
							case 2:
								vParam[iParam - 1] = WDCallback.creerParamCallback(f.getName());
								break;
							case 3:
								vParam[iParam - 1] = WDCallback.creerParamCallback(code);
								break;
							case 4:
								// A missing user value is passed as WDObjet.NULL so the fourth
								// argument is never a Java null.
								vParam[iParam - 1] =
									_vParamUser != null ? _vParamUser : WDObjet.NULL;
								break;
						}
					}
				}
				try
				{
					WDObjet vResultCallback = _cbCallback.executerProcedureCallback(vParam, 0);
					// Procedures with no return value yield null or WDVoid; both are treated as
					// true so the walk continues.
					if( vResultCallback == null
							|| vResultCallback instanceof WDVoid )
					{
						vResultCallback = new WDBooleen(true);
					}
					bOk = vResultCallback.getBoolean();
				}
				catch(final Exception e)
				{
					// bOk keeps its true value here, so if lancerErreur returns, the walk goes on
					// with the next entry.
					WDErreurManager.lancerErreur(e.getMessage());
				}
			}
			if( bOk == false )
			{
				return -lNbFichier;
			}
		}
		
		// Recursion happens only after every sibling has been offered to the callback, so
		// callbacks for a level finish before any deeper level starts.
		if( _bRecurse
				&& fSousDossier != null )
		{
			long lNbFichierDossier = 0;
			for( int i=0; i < fSousDossier.length; i++ )
			{
				lNbFichierDossier =
					walkFiles(fSousDossier[i],_cbCallback,_vParamUser,_bRecurse,_bAutoriseAnnulerCallback);
				
				// A child's count is added as an absolute value and the sign is then re-applied,
				// so a stop deep in the tree comes back up as a negative total that includes the
				// parent's entries.
				lNbFichier += Math.abs(lNbFichierDossier);
				
				if( lNbFichierDossier < 0 )
				{
					return -lNbFichier;
				}
			}
		}
		return lNbFichier;
	}
	
	/**
	 * Same callback contract as walkFiles, but it visits the entries accepted by
	 * WildcardFileFilter for the pattern, then recurses into subdirectories listed separately with
	 * DirectoryFilter. _bIsPremierNiveauRecursif is true only for the outer call, so the very
	 * first entry of the walk gets code 2 and the first entry of every subfolder gets code 1. A
	 * negative return again means stopped, with the visited count as its magnitude.
	 */
	private static long walkFilesNamed(
			final File _fRacine,
			final String _sNomFichier,
			final WDCallback _cbCallback,
			final WDObjet _vParamUser,
			final boolean _bRecurse,
			final boolean _bAutoriseAnnulerCallback,
			final boolean _bIsPremierNiveauRecursif )
	{
		long lNbFichier = 0;
		final int nbParam = _cbCallback != null ? Math.min(_cbCallback.getNbParametre(),4) : 0;
		
		// An empty pattern is replaced by the default filter in STRING_TABLE[343], and that
		// replacement is passed to the recursive calls so every level uses it.
		final String sNomFichierFiltre =
			_sNomFichier.equals(EMPTY) ? STRING_TABLE[343] : _sNomFichier;
		
		File[] fFichiers = _fRacine.listFiles(
				new WildcardFileFilter(sNomFichierFiltre));
		sortFiles(fFichiers);
		
		
		for( int i=0, iEnd=fFichiers == null ? 0 : fFichiers.length, code, iParam;
				i < iEnd;
				i++ )
		{
			if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
			{
				return -lNbFichier;
			}
			
			// Example: i = 0 in the outer call gives 2, i = 0 in a nested call gives 1, and any
			// later entry gives 0.
			code = i==0 ? _bIsPremierNiveauRecursif ? 2 : 1  : 0;
			boolean bOk = true;
			final File f = fFichiers[i];
			++lNbFichier;
			if( _cbCallback != null )
			{
				final WDObjet[] vParam = new WDObjet[nbParam];
				
				if( nbParam > 0 )
				{
					for( iParam = 1; iParam <= nbParam; iParam++ )
					{
						switch( iParam )
						{
							case 1:
								vParam[iParam - 1] = WDCallback.creerParamCallback(FileUtil.addTrailingSeparator(_fRacine.getPath()));
								break;
							case 2:
								vParam[iParam - 1] = WDCallback.creerParamCallback(f.getName());
								break;
							case 3:
								vParam[iParam - 1] = WDCallback.creerParamCallback(code);
								break;
							case 4:
								vParam[iParam - 1] =
									_vParamUser != null ? _vParamUser : WDObjet.NULL;
								break;
						}
					}
				}
				try
				{
					WDObjet vResultCallback = _cbCallback.executerProcedureCallback(vParam, 0);
					if( vResultCallback == null
							|| vResultCallback instanceof WDVoid )
					{
						vResultCallback = new WDBooleen(true);
					}
					bOk = vResultCallback.getBoolean();
				}
				catch(final Exception e)
				{
					WDErreurManager.lancerErreur(e.getMessage());
				}
			}
			if( bOk == false )
			{
				return -lNbFichier;
			}
		}
		
		
		if(_bRecurse)
		{
			long lNbFichierDossier = 0;
			// The subdirectory list for recursion is not passed through sortFiles, so folders are
			// descended in listFiles order while the entries inside each folder are sorted.
			fFichiers = _fRacine.listFiles(new DirectoryFilter());
			for( int i=0, iEnd=fFichiers == null ? 0 : fFichiers.length; i < iEnd; i++ )
			{
				// Here interruption is also polled before each subfolder, so a stop request can
				// end the walk between folders.
				if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
				{
					return -lNbFichier;
				}
				// Recursive calls pass false as the last flag, so code 2 can only appear at the
				// top level.
				lNbFichierDossier =
					walkFilesNamed(fFichiers[i],sNomFichierFiltre,_cbCallback,_vParamUser,_bRecurse,_bAutoriseAnnulerCallback,false);
				
				lNbFichier += Math.abs(lNbFichierDossier);
				
				if( lNbFichierDossier < 0 )
				{
					return -lNbFichier;
				}
			}
		}
		return lNbFichier;
	}
	
	/**
	 * Sums file lengths under _fDossier and returns -1 as soon as an allowed interruption is seen
	 * at any depth, dropping the partial sum. Entries are read in listFiles order without sorting,
	 * and an unreadable directory contributes 0.
	 */
	private static long getDirectorySize(
			final File _fDossier,
			final boolean _bRecurse,
			final boolean _bAutoriseAnnulerCallback)
	{
		long lNb = 0;
		final File[] fFichiers = _fDossier.listFiles();
		
		
		if( fFichiers != null )
		{
			for( int i=0,iEnd=fFichiers.length; i < iEnd; i++ )
			{
				if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
				{
					return -1;
				}
				
				final File f = fFichiers[i];
				
				// symbolic links are not followed
				if( isSymlink(f)
						|| f.isDirectory() && !_bRecurse )
				{
					continue;
				}
				if( f.isDirectory() )
				{
					final long lNbDossier = getDirectorySize(f,_bRecurse,_bAutoriseAnnulerCallback);
					// A -1 from any nested folder is returned at once, so callers see either a
					// full total or -1.
					if( lNbDossier < 0 )
					{
						return -1;
					}
					lNb += lNbDossier;
				}
				else
				{
					lNb += f.length();
				}
			}
		}
		return lNb;
	}
	
	/**
	 * A null or empty name returns -1 without touching the disk; an existing name returns
	 * File.length, and a missing file raises a FileException instead of returning 0.
	 */
	public static final long getFileSize(final String _sNomFichier) throws FileException
	{
		if( _sNomFichier != null && !_sNomFichier.equals(EMPTY) )
		{
			final File f = FileUtil.resolveFile(_sNomFichier);
			if( !f.exists() )
			{
				throw new FileException(WDMSG.formatMessage(STRING_TABLE[347],f.toString()));
			}
			try
			{
				return f.length();
			}
			catch(final Exception e)
			{
				throw new FileException(WDMSG.formatMessage(STRING_TABLE[346],f.toString()),e.getMessage());
			}
		}
		return -1;
	}
	
	/**
	 * Copies the stream into the destination, which FileOutputStream creates or truncates, in
	 * 4092-byte chunks until read signals end of stream. Both the output and the caller's input
	 * stream are closed in the finally block, so the caller must not reuse _isStream. Write or
	 * read failures propagate as IOException, while close failures are ignored.
	 */
	public static final void copyStreamToFile(final InputStream _isStream, final File _fDestination) throws IOException
	{
		BufferedOutputStream bos = null;
		
		try
		{
			bos = new BufferedOutputStream(new FileOutputStream(_fDestination));
			
			final byte buffer[] = new byte[4092];
			for( int nbLu; (nbLu = _isStream.read(buffer)) >= 0; )
			{
				bos.write(buffer, 0, nbLu);
			}
			bos.flush();
		}
		finally
		{
			if( _isStream != null )
			{
				try
				{
					_isStream.close();
				}
				catch(final IOException e)
				{}
			}
			if( bos != null )
			{
				try
				{
					bos.close();
				}
				catch(final IOException e)
				{}
			}
		}
	}
	
	/**
	 * Encodes the whole text in memory, optionally writes a BOM, then streams the bytes into the
	 * file in 4096-byte chunks. createFile runs first, so missing parent folders are created and
	 * the file exists before FileOutputStream truncates it. Any IOException, including an
	 * unsupported charset name raised by getBytes, becomes a FileException naming the file.
	 */
	public static final void writeTextFile(
			final String _sTexte,
			final String _sNomFichier,
			final String _sCharset,
			final boolean _bEcrireBom) throws FileException
	{
		ByteArrayInputStream bis = null;
		final File fDestination = FileUtil.createFile(_sNomFichier, true);
		FileOutputStream fos = null;
		try
		{
			// A null charset uses ValueConverter.stringToBytesDefault instead of a named encoding.
			bis = new ByteArrayInputStream(_sCharset != null ? _sTexte.getBytes(_sCharset) : ValueConverter.stringToBytesDefault(_sTexte));
			fos = new FileOutputStream(fDestination);
			
			if( _bEcrireBom )
			{
				final String sCharsetBom;
				// With no charset given, the BOM follows the project mode: the locale's default
				// charset in ANSI mode, otherwise the name in STRING_TABLE[372].
				if( StringUtils.isEmptyOrNull(_sCharset) )
				{
					sCharsetBom = WDProjet.getInstance().isModeAnsi() ? LocaleCharsetMapper.getDefaultCharsetName() : STRING_TABLE[372];
				}
				else
				{
					sCharsetBom = _sCharset;
				}
				// TextEncoding.fromName returning null means no BOM is known for that name, and
				// the text is written without one.
				final TextEncoding encoding = TextEncoding.fromName(sCharsetBom);
				if( encoding != null )
				{
					fos.write(encoding.getBom());
				}
			}
			
			final byte[] buffer = new byte[4096];
			for( int nbLu; (nbLu = bis.read(buffer)) >= 0; )
			{
				fos.write(buffer, 0, nbLu);
			}
		}
		catch(final IOException e)
		{
			throw new FileException(WDMSG.formatMessage(STRING_TABLE[373],_sNomFichier),e.getMessage());
		}
		finally
		{
			// The output is flushed and closed here even after a failure, so a partly written file
			// can remain on disk.
			if( fos != null )
			{
				try
				{
					fos.flush();
					fos.close();
				}
				catch(final IOException e)
				{}
			}
			if( bis != null )
			{
				try
				{
					bis.close();
				}
				catch(final IOException e)
				{}
			}
		}
	}
	
	/**
	 * Looks up the callback procedure by name, derives the start folder and the file pattern from
	 * _sDossier, and runs walkFilesNamed from there. The returned count drops the stop sign, so a
	 * stopped walk and a complete one look alike to the caller. A missing start folder returns 0
	 * without any callback.
	 */
	public static long forEachFile(
			final String _sDossier,
			final String _sCallback,
			final WDObjet _vParamUser,
			final int _iOptions)
	{
		final WDCallback cbCallback =
			WDCallback.chercherProcedure(_sCallback, -1);
		
		if( cbCallback == null )
		{
			// If lancerErreur returns, cbCallback stays null and the walk still runs, counting
			// matches without calling anything.
			WDErreurManager.lancerErreur(WDMSG.formatMessage(STRING_TABLE[338],_sCallback));
		}
		
		// Recursion is the default: setting bit 2 turns it off, while bit 4 turns on interruption
		// polling. Example: options 6 give a non-recursive walk that can be interrupted.
		final boolean bParcoursRecursif = (_iOptions & 2) != 2;
		final boolean bAutoriseAnnulerCallback = (_iOptions & 4) == 4;
		
		// Part 1 is the drive or UNC share, part 2 the folder and part 12 (4|8) the name with its
		// extension, which serves as the wildcard pattern.
		final String sLecteur    = FileUtil.addTrailingSeparator(FileUtil.getPathPart(_sDossier,1));
		final String sLeDossier = FileUtil.normalizeSeparator(FileUtil.addTrailingSeparator(FileUtil.getPathPart(_sDossier,2)));
		// Start folder choice: no folder part means the application directory; no drive and no
		// leading separator means a folder under the application directory; no drive but a leading
		// separator means a folder under ROOT_DIR; otherwise the drive followed by the folder.
		final String sDossierRacine   = sLeDossier.equals(EMPTY)
				? FileUtil.getApplicationDir()
						: ( sLecteur.equals(EMPTY) && !sLeDossier.startsWith(File.separator) )
								? FileUtil.getApplicationDir() + File.separator + sLeDossier
								: ( sLecteur.equals(EMPTY) )
										? FileUtil.getRootDir() + File.separator + sLeDossier
												:	sLecteur + sLeDossier;
		
		String sNomFichier = FileUtil.getPathPart(_sDossier,12);
		
		final File f = FileUtil.resolveFile(sDossierRacine);
		// The top-level call passes true as the last flag so the first callback receives code 2.
		return f.exists() ? Math.abs(FileUtil.walkFilesNamed(f,sNomFichier,cbCallback,_vParamUser,bParcoursRecursif,bAutoriseAnnulerCallback,true)) : 0;
	}
	
	/**
	 * Validates the argument (non-empty, existing, a directory), each failure with its own
	 * message, then returns getDirectorySize, which can still be -1 when interruption was allowed
	 * and requested.
	 */
	public static long getFolderSize(
			final String _sDossier,
			final boolean _bCompteSousDossier,
			final boolean _bAutoriseAnnulerCallback) throws FileException
	{
		if( _sDossier == null || _sDossier.equals(EMPTY) )
		{
			throw new FileException(WDMSG.getMessage(STRING_TABLE[356]));
		}
		
		final File f = FileUtil.resolveFile(_sDossier);
		
		if( !f.exists() )
		{
			throw new FileException( WDMSG.formatMessage(STRING_TABLE[376],f.toString()), WDMSG.getMessage(STRING_TABLE[377]) );
		}
		if ( !f.isDirectory() )
		{
			throw new FileException(WDMSG.formatMessage(STRING_TABLE[376],f.toString()), WDMSG.getMessage(STRING_TABLE[351]) );
		}
		return getDirectorySize(f,_bCompteSousDossier,_bAutoriseAnnulerCallback);
	}
	
	/**
	 * Appends the matching entries of _fRacine to _buffer, then each subfolder's own listing,
	 * joined with the separator text STRING_TABLE[339]. Each subfolder is listed into a fresh
	 * buffer first, so a separator is only inserted when both the text so far and the subfolder
	 * produced entries. The return value is the count of visited entries, negative after an
	 * interruption.
	 */
	private static long appendNamesRecursive(
			final StringBuffer _buffer,
			final File _fRacine,
			final String _sCritereNomFichier,
			final boolean _bRecurse,
			final boolean _bAutoriseAnnulerCallback,
			final boolean _bRestitueInfos,
			final boolean _bMasqueFichierCache,
			final boolean _bMasqueDossierCache)
	{
		long lNbFichier = 0;
		
		final String sNomFichierFiltre =
			_sCritereNomFichier.equals(EMPTY) ? STRING_TABLE[343] : _sCritereNomFichier;
		
		// A path that is not a directory yields 0 and adds nothing, which also ends the recursion
		// at files.
		if( !_fRacine.isDirectory() )
		{
			return 0;
		}
		
		File[] fFichiers = _fRacine.listFiles(new WildcardFileFilter(sNomFichierFiltre));
		sortFiles(fFichiers);
		
		
		final int nbFiles = fFichiers == null ? 0 : fFichiers.length;
		if( nbFiles > 0 )
		{
			for( int i=0, iEnd=fFichiers.length; i < iEnd; i++ )
			{
				if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
				{
					return -lNbFichier;
				}
				final File f = fFichiers[i];
				// The count rises before the hidden-file test, so hidden files that are left out
				// of the text still add to the returned count.
				++lNbFichier;
				
				if( _bMasqueFichierCache && f.isHidden() )
				{
					continue;
				}
				if( i != 0 )
				{
					_buffer.append(STRING_TABLE[339]);
				}
				// With infos on, each entry becomes a tab-separated line from describeFile instead
				// of the bare absolute path.
				if( _bRestitueInfos )
				{
					_buffer.append(describeFile(f));
				}
				else
				{
					_buffer.append(f.getAbsolutePath());
				}
			}
		}
		
		if( _bRecurse )
		{
			
			final File[] fSousDossiers = _fRacine.listFiles(new DirectoryFilter());
			long lNbFichierDossier = 0;
			
			if( fSousDossiers != null )
			{
				for( int i=0, iEnd=fSousDossiers.length; i < iEnd; i++ )
				{
					if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
					{
						return -lNbFichier;
					}
					final File f = fSousDossiers[i];
					
					// Hidden subfolders are skipped as a whole when masking is on, so nothing
					// beneath them is listed or counted.
					if( _bMasqueDossierCache && f.isHidden() )
					{
						continue;
					}
					
					final StringBuffer bufferDossier = new StringBuffer();
					
					// The pattern passed down is already the default-substituted one, so every
					// level filters the same way.
					lNbFichierDossier =
						appendNamesRecursive(bufferDossier,f,sNomFichierFiltre,_bRecurse,_bAutoriseAnnulerCallback,_bRestitueInfos, _bMasqueFichierCache, _bMasqueDossierCache );
					
					if( lNbFichier != 0 && lNbFichierDossier != 0 )
					{
						_buffer.append(STRING_TABLE[339]);
					}
					
					_buffer.append(bufferDossier);
					
					lNbFichier += Math.abs(lNbFichierDossier);
					
					if( lNbFichierDossier < 0 )
					{
						return -lNbFichier;
					}
				}
			}
		}
		return lNbFichier;
	}
	
	/**
	 * Lists only plain files (FileOnlyFilter), as absolute paths joined by STRING_TABLE[339], then
	 * recurses into subfolders taken from a separate DirectoryFilter listing. Sibling files are
	 * sorted, while subfolders are visited in listFiles order. The count is negative after an
	 * interruption, and the interruption flag is polled only in the file loop and inside nested
	 * calls.
	 */
	private static long appendFileList(
			final StringBuffer _buffer,
			final File _fRacine,
			final boolean _bRecurse,
			final boolean _bAutoriseAnnulerCallback)
	{
		long lNbFichier = 0;
		final File[] fichiers =
			_fRacine.listFiles(new FileOnlyFilter());
		sortFiles(fichiers);
		
		if( fichiers != null && fichiers.length > 0 )
		{
			for( int i=0, iEnd=fichiers.length; i < iEnd; i++ )
			{
				if( _bAutoriseAnnulerCallback && WDDisplayMode.isInterruptionRequested(0) )
				{
					return -lNbFichier;
				}
				final File f = fichiers[i];
				++lNbFichier;
				if( i != 0 )
				{
					_buffer.append(STRING_TABLE[339]);
				}
				
				_buffer.append(f.getAbsolutePath());
			}
		}
		
		// Recursion requires a non-null file listing, so an unreadable folder stops the descent at
		// that point.
		if( _bRecurse && fichiers != null )
		{
			final File[] fSousDossiers = _fRacine.listFiles(new DirectoryFilter());
			long lNbFichierDossier = 0;
			for( int i=0, iEnd=fSousDossiers.length; i < iEnd; i++ )
			{
				final File f = fSousDossiers[i];
				final StringBuffer bufferDossier = new StringBuffer();
				
				lNbFichierDossier =
					appendFileList(bufferDossier,f,_bRecurse,_bAutoriseAnnulerCallback);
				
				// Subfolder text is built separately so that STRING_TABLE[339] is only inserted
				// between two non-empty parts.
				if( lNbFichier != 0 && lNbFichierDossier != 0 )
				{
					_buffer.append(STRING_TABLE[339]);
				}
				
				_buffer.append(bufferDossier);
				
				lNbFichier += Math.abs(lNbFichierDossier);
				
				if( lNbFichierDossier < 0 )
				{
					return -lNbFichier;
				}
			}
		}
		return lNbFichier;
	}
	
	/**
	 * Tests the leading bytes against known BOMs, little-endian before big-endian within each
	 * width and UTF-8 last. It returns null when no BOM matches, so the caller must pick a default
	 * encoding.
	 */
	public static TextEncoding detectEncoding(final byte[] _baDonnees)
	{
		// UTF-32 is tested before UTF-16: their little-endian BOMs share the same first bytes
		if( TextEncoding.UTF_32_LE.matchesBom(_baDonnees) )
		{
			return TextEncoding.UTF_32_LE;
		}
		if( TextEncoding.UTF_32_BE.matchesBom(_baDonnees) )
		{
			return TextEncoding.UTF_32_BE;
		}
		if( TextEncoding.UTF_16_LE.matchesBom(_baDonnees) )
		{
			return TextEncoding.UTF_16_LE;
		}
		if( TextEncoding.UTF_16_BE.matchesBom(_baDonnees) )
		{
			return TextEncoding.UTF_16_BE;
		}
		return TextEncoding.UTF_8.matchesBom(_baDonnees) ? TextEncoding.UTF_8 : null;
	}
	
	/**
	 * Returns the File for the name and creates it empty when it does not exist yet, optionally
	 * creating missing parent folders first. An existing file is returned unchanged, and any
	 * failure during creation becomes a FileException naming the path.
	 */
	public static final File createFile(final String _sNomFichier, final boolean _bCreeDossiers) throws FileException
	{
		final File f = FileUtil.resolveFile(_sNomFichier);
		try
		{
			// The existence test keeps an existing file's content untouched; writeTextFile relies
			// on FileOutputStream for truncation.
			if( !f.exists() )
			{
				if( _bCreeDossiers )
				{
					final File fParent = f.getParentFile();
					if( !fParent.exists() )
					{
						fParent.mkdirs();
					}
				}
				f.createNewFile();
			}
			return f;
		}
		catch(final Exception e)
		{
			throw new FileException(WDMSG.formatMessage(STRING_TABLE[345],f.getPath()),e.getMessage());
		}
	}
	
	/**
	 * Sorts in place with FileComparator; null arrays and arrays of 0 or 1 entry are left as they
	 * are.
	 */
	private static final void sortFiles(final File[] _files)
	{
		if( _files != null
				&& _files.length > 1 )
		{
			Arrays.sort(_files, new FileComparator());
		}
	}
	
	/**
	 * Deletes depth-first so a folder is emptied before its own deletion is tried. The results of
	 * the child deletions are ignored, so the returned value only says whether _f itself was
	 * deleted. Example: a folder holding one read-only file, unforced, keeps the file, so deleting
	 * the non-empty folder fails and the call returns false.
	 */
	private static boolean deleteTree(final File _f, final boolean _bForce) throws IOException
	{
		if( _f.isDirectory() )
		{
			final File[] fFichiers = _f.listFiles();
			for( int i=0, iEnd=fFichiers == null ? 0 : fFichiers.length; i < iEnd; i++ )
			{
				deleteTree(fFichiers[i], _bForce);
			}
		}
		// read-only entries are kept unless forced
		if( !_bForce && _f.canRead() && !_f.canWrite() )
		{
			return false;
		}
		return _f.delete();
	}
	
	/**
	 * Options are matched exactly: 0 plain, 1 recursive, 8 forced, 9 recursive and forced; any
	 * other value reports an error and then proceeds as 0. The method returns true or throws a
	 * FileException, never false.
	 */
	public static final boolean deleteDirectory(final String _sDossier, final int _iOptions) throws FileException
	{
		boolean bRecursif = false;
		boolean bForce;
		if( _iOptions == 8 )
		{
			bForce = true;
		}
		else if( _iOptions == 1 )
		{
			bForce = false;
			bRecursif = true;
		}
		else if( _iOptions == 9 )
		{
			bRecursif = true;
			bForce = true;
		}
		else if( _iOptions != 0 )
		{
			WDErreurManager.lancerErreur(WDMSG.getMessage(STRING_TABLE[378]));
			bForce = false;
		}
		else
		{
			bForce = false;
		}
		
		final File fDossier = FileUtil.resolveFile(_sDossier);
		// Recursive mode requires a directory and delegates to deleteTree; a false result becomes
		// an exception.
		if( bRecursif )
		{
			if( !fDossier.isDirectory() )
			{
				throw new FileException(WDMSG.formatMessage(STRING_TABLE[367],fDossier.toString()));
			}
			try
			{
				if( !deleteTree(fDossier, bForce) )
				{
					throw new FileException(WDMSG.getMessage(STRING_TABLE[379]));
				}
				return true;
			}
			catch(final IOException e)
			{
				throw new FileException(WDMSG.getMessage(STRING_TABLE[379]),e.getMessage());
			}
		}
		
		if( !fDossier.isDirectory() )
		{
			throw new FileException(WDMSG.getMessage(STRING_TABLE[367]),fDossier.toString());
		}
		// Forced, non-recursive deletion ignores the read-only state but still fails on a
		// non-empty folder, because File.delete cannot remove one.
		if( bForce )
		{
			if( !fDossier.delete() )
			{
				throw new FileException(WDMSG.getMessage(STRING_TABLE[379]));
			}
			return true;
		}
		final boolean bLecture = fDossier.canRead();
		// Deletion is attempted unless the folder is read-only (readable and not writable), the
		// same test isReadOnly uses.
		if( (!bLecture || fDossier.canWrite()) && fDossier.delete() )
		{
			return true;
		}
		throw new FileException(WDMSG.getMessage(STRING_TABLE[379]));
	}
	
	/**
	 * Returns the plain-file listing from appendFileList for an existing folder, recursive unless
	 * bit 2 is set. An interruption (bit 4) silently shortens the text, since the negative count
	 * is discarded.
	 */
	public static final String getFileListing(
			final String _sDossier,
			final int _iOptions) throws FileException
	{
		final boolean bParcoursRecursif = (_iOptions & 2) != 2;
		final boolean bAutoriseAnnulerCallback = (_iOptions & 4) == 4;
		
		final File fDossier = FileUtil.resolveFile(_sDossier);
		
		if( !fDossier.exists() )
		{
			throw new FileException(WDMSG.formatMessage(STRING_TABLE[367],fDossier.getPath()));
		}
		
		
		final StringBuffer buffer = new StringBuffer();
		appendFileList(buffer,fDossier,bParcoursRecursif,bAutoriseAnnulerCallback);
		
		return buffer.toString();
	}
	
	/**
	 * Same option bits and callback lookup as forEachFile, but _sDossier is resolved directly as
	 * the start folder without a pattern. The callback sees subfolders through walkFiles, and a
	 * missing folder raises a FileException instead of returning 0.
	 */
	public static final long forEachFileCallback(
			final String _sDossier,
			final String _sCallback,
			final WDObjet _vParamUser,
			final int _iOptions) throws FileException
	{
		final WDCallback cbCallback = WDCallback.chercherProcedure(_sCallback, -1);
		if( cbCallback == null )
		{
			WDErreurManager.lancerErreur(WDMSG.formatMessage(STRING_TABLE[338], _sCallback));
		}
		
		final boolean bParcoursRecursif     = ( _iOptions & 2 )    != 2;
		final boolean bAutoriseAnnulerCallback  = ( _iOptions & 4 ) == 4;
		
		final File fDossier = FileUtil.resolveFile(_sDossier);
		
		if( !fDossier.exists() )
		{
			throw new FileException(WDMSG.formatMessage(STRING_TABLE[367],fDossier.getPath()));
		}
		
		return Math.abs(FileUtil.walkFiles(fDossier,cbCallback,_vParamUser,bParcoursRecursif,bAutoriseAnnulerCallback));
	}
	
	/**
	 * The name is resolved before the empty check; an empty name or a missing file raises a
	 * FileException, otherwise the attribute text of describeAttributes is returned.
	 */
	public static final String getFileAttributes( final String _sNomFichier ) throws FileException
	{
		final File f = FileUtil.resolveFile(_sNomFichier);
		if( _sNomFichier.equals(EMPTY) || !f.exists() )
		{
			throw new FileException( WDMSG.getMessage(STRING_TABLE[354]) );
		}

		return describeAttributes(f);
	}

	/**
	 * Builds the attribute text by appending one marker for each condition that holds, in the
	 * fixed order read-only (readable but not writable), hidden, FileAccess.isSpecialFile,
	 * directory. Any exception from these checks becomes a FileException carrying -1 and the path.
	 */
	public static String describeAttributes( final File _fFichier ) throws FileException
	{
		StringBuffer buffer = new StringBuffer();
		try
		{
			if( _fFichier.canRead() && !_fFichier.canWrite() )
			{
				buffer.append("");
			}
			if( _fFichier.isHidden() )
			{
				buffer.append("");
			}
			if( FileAccess.isSpecialFile(_fFichier) )
			{
				buffer.append("");
			}
			if( _fFichier.isDirectory() )
			{
				buffer.append("");
			}
		}
		catch(Exception e)
		{
			throw new FileException(WDMSG.formatMessage(STRING_TABLE[348], String.valueOf(-1), _fFichier.getPath()), e.getMessage());
		}

		return buffer.toString();
	}

	/**
	 * The buffer size is the file length clamped to 1..BUFFER_SIZE. Example: a 100-byte file gives
	 * 100, an empty or missing file gives 1 (BufferedInputStream rejects sizes below 1), and a 1
	 * MB file gives 8192. A missing file then fails with FileNotFoundException from
	 * FileInputStream.
	 */
	public static final BufferedInputStream openBufferedInput( final File _file ) 
		throws FileNotFoundException
	{
		long lTaille = _file.length();
		if( lTaille <= 0 )
		{
			lTaille = 1;
		}
		return new BufferedInputStream(new FileInputStream( _file ), lTaille > BUFFER_SIZE ? BUFFER_SIZE : (int) lTaille );
	}

	/**
	 * True only for an existing directory after resolution against the application or root
	 * directory.
	 */
	public static final boolean isDirectory(String _sNomFichier)
	{
		final File f = FileUtil.resolveFile(_sNomFichier);
		return f.exists() && f.isDirectory();
	}

	/**
	 * True only for an existing plain file after the same resolution as isDirectory.
	 */
	public static final boolean isFile( String _sNomFichier )
	{
		final File f = FileUtil.resolveFile( _sNomFichier );
		return f.exists() && f.isFile();
	}

	/**
	 * A null input is treated as empty. The encoder's output is then passed through
	 * String.replaceAll, so STRING_TABLE[363] is read as a regular expression. If the charset name
	 * is unsupported, the result stays empty.
	 */
	public static final String urlEncode( String _sTexte )
	{
		String sRet = EMPTY;
		if( _sTexte == null )
		{
			_sTexte = EMPTY;
		}
		try
		{
			sRet = URLEncoder.encode( _sTexte, STRING_TABLE[337] ).replaceAll(STRING_TABLE[363], STRING_TABLE[362]);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return sRet;
	}

	/**
	 * Decodes with the charset of STRING_TABLE[337]. On a malformed escape it retries on a
	 * shortened prefix instead of failing. A null input is treated as empty.
	 */
	public static final String urlDecode( String _sTexte )
	{
		boolean bErreur = true;
		if( _sTexte == null )
		{
			_sTexte = EMPTY;
		}
		String sRet = EMPTY;
		try
		{
			sRet = URLDecoder.decode( _sTexte, STRING_TABLE[337] );
		}
		catch (IllegalArgumentException e)
		{
			// retry on the text truncated before the first NUL or '%'
			int i = _sTexte.indexOf(0);
			// A NUL character cuts the text and forces a retry; without one, bErreur is cleared so
			// that only a '%' cut can trigger the retry.
			if( i >= 0 )
			{
				_sTexte = _sTexte.substring(0, i);
				bErreur = true;
			}
			else
			{
				bErreur = false;
			}
	
			// Character code 37 is '%'. Example: "a%zz" has no NUL, is cut at index 1 and decodes
			// to "a"; the prefix contains no '%' left, so the retry cannot fail on an escape
			// again.
			int j = _sTexte.indexOf(37);
			if( j >= 0 )
			{
				_sTexte = _sTexte.substring(0, j);
				bErreur = true;
			}
			// When neither cut applies, the malformed text yields empty text rather than a partial
			// decode.
			sRet = bErreur ? urlDecode( _sTexte ) : EMPTY;
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return sRet;
	}

	/**
	 * Maps the file's extension to a content type through getPathContentType; an unknown extension
	 * gives empty text.
	 */
	public static final String getFileContentType( File _fFichier )
	{
		return getPathContentType( _fFichier.getPath() );
	}
	
	public static final String nextMatchingFileName( String _sNomFichier, int _iOption )
	{
		// true: look for files, false: look for directories
		boolean bFichier = false;
		// All bits of 0x37 set selects directories; otherwise all bits of 0x27 set selects files.
		// 0x37 is 0x27 plus 0x10, so that one extra bit switches the mode. Anything else reports
		// an error and falls back to files.
		if( (_iOption & 0x37) != 0x37 )
		{
			if( (_iOption & 0x27) == 0x27 )
			{
				bFichier = true;
			}
			else
			{
				WDErreurManager.lancerErreur(WDMSG.getMessage(STRING_TABLE[380]));
				bFichier = true;
			}
		}
		
		// Continuation with an empty name reads iPos, bFichier and fCandidat from the object that
		// FileSearchState.create returns here.
		SEARCH_STATE = FileSearchState.create();
		
		// Locking on the state class serialises cursor updates between threads.
		synchronized (SEARCH_STATE.getClass())
		{
			if( _sNomFichier.equals(EMPTY) )
			{
				// An empty name moves past the entry returned last time and keeps the mode chosen
				// by the first call, ignoring this call's option.
				SEARCH_STATE.iPos++;
				bFichier = SEARCH_STATE.bFichier;
			}
			else
			{
				_sNomFichier = FileUtil.normalizeSeparator(_sNomFichier);
				SEARCH_STATE.bFichier = bFichier;
				
				// A '*' or '?' makes a candidate list from listMatchingFiles, which can be null;
				// otherwise the single resolved name is the only candidate.
				if( _sNomFichier.indexOf('*') != -1
						|| _sNomFichier.indexOf('?') != -1 )
				{
					SEARCH_STATE.fCandidat = listMatchingFiles(_sNomFichier);
				}
				else
				{
					SEARCH_STATE.fCandidat = new File[1];
					SEARCH_STATE.fCandidat[0] = FileUtil.resolveFile(_sNomFichier);
				}
				
				SEARCH_STATE.iPos = 0;
			}
			if( SEARCH_STATE.fCandidat != null )
			{
				File f = null;
				if( bFichier )
				{
					final int iEnd = SEARCH_STATE.fCandidat.length;
					// Scans from iPos to the next plain file and leaves iPos on it, so the
					// increment of the next empty-name call steps past it. Example: candidates
					// [dir, a.txt, b.txt] give a.txt, then b.txt, then empty text.
					while( SEARCH_STATE.iPos < iEnd )
					{
						f = SEARCH_STATE.fCandidat[SEARCH_STATE.iPos];
						if( f.isFile() )
						{
							break;
						}
						SEARCH_STATE.iPos++;
					}
					if( f != null && f.isFile() )
					{
						// Only the bare name is returned, never the folder.
						return f.getName();
					}
				}
				else
				{
					final int iEnd = SEARCH_STATE.fCandidat.length;
					while( SEARCH_STATE.iPos < iEnd )
					{
						f = SEARCH_STATE.fCandidat[SEARCH_STATE.iPos];
						if( f.isDirectory() )
						{
							break;
						}
						SEARCH_STATE.iPos++;
					}
					if( f != null && f.isDirectory() )
					{
						return f.getName();
					}
				}
			}
			// Empty text marks the end of the search, no candidates at all, or no entry of the
			// requested kind.
			return EMPTY;
		}
	}
	
	/**
	 * A non-null base makes _sUrlPage relative to it; a malformed URL is logged and null is
	 * returned, so callers must check for null.
	 */
	public static final URL resolveUrl( String _sUrlPage, String _sBaseUrlPage )
	{
		try
		{
			return _sBaseUrlPage != null
			? new URL(new URL(_sBaseUrlPage),_sUrlPage)
			: new URL(_sUrlPage);
		}
		catch( MalformedURLException e)
		{
			Logger.logError(STRING_TABLE[371], e);
			return null;
		}
	}
  
	/**
	 * Tries the system temporary folder first. On any failure it creates prefix + current
	 * milliseconds + suffix under the application directory, and an IOException from that fallback
	 * propagates.
	 */
	public static final File createTempFile( String _sPrefix, String _sSuffixe)
		throws IOException
	{
		File f = null;
		try
		{
			f = File.createTempFile( _sPrefix, _sSuffixe );
		}
		catch (Exception e)
		{
			f = FileUtil.resolveFile( _sPrefix + System.currentTimeMillis() + _sSuffixe );
			f.createNewFile();
		}
		return f;
	}

	/**
	 * Uses the same option bits and start-folder rules as forEachFile and returns the text built
	 * by appendNamesRecursive; a missing start folder gives empty text.
	 */
	public static String getFileTree(String _sDossier, int _iOptions)
	{
		boolean bParcoursRecursif = (_iOptions & 2) != 2;
		boolean bAutoriseAnnulerCallback = (_iOptions & 4) == 4;
		
		String sLecteur = FileUtil.addTrailingSeparator(FileUtil.getPathPart(_sDossier, 1));
		String sLeDossier =	FileUtil.normalizeSeparator(FileUtil.addTrailingSeparator(FileUtil.getPathPart(_sDossier, 2)));

		String sDossierRacine = sLeDossier.equals(EMPTY)
			? FileUtil.getApplicationDir()
			: (sLecteur.equals(EMPTY) && !sLeDossier.startsWith(File.separator))
				? FileUtil.getApplicationDir() + File.separator + sLeDossier
				: (sLecteur.equals(EMPTY))
					? FileUtil.getRootDir() + File.separator + sLeDossier
					: sLecteur + sLeDossier;

		String sNomFichier = FileUtil.getPathPart( _sDossier, 12);
		
		
		boolean bAjouteDroitsFichier;
		boolean bSauveFichierCache;
		boolean bSauveDossierCache;
		
		// Bit 0x10 switches to detailed lines from describeFile; only then do 0x100 and 0x200 hide
		// hidden files and hidden folders. Without 0x10, hidden entries are always listed.
		bAjouteDroitsFichier = ( _iOptions & 0x10 ) == 0x10;

		if( bAjouteDroitsFichier )
		{
			bSauveFichierCache = ( _iOptions & 0x100 ) == 0x100;
			bSauveDossierCache = ( _iOptions & 0x200 ) == 0x200;
		}
		else
		{
			bSauveFichierCache = false;
			bSauveDossierCache = false;
		}
		
		
		StringBuffer buffer = new StringBuffer();
		File f = FileUtil.resolveFile(sDossierRacine);
		if( f.exists() )
		{
			// The returned count is discarded, so an interrupted walk just yields a shorter text.
			appendNamesRecursive(buffer, f, sNomFichier, bParcoursRecursif, bAutoriseAnnulerCallback, bAjouteDroitsFichier, bSauveFichierCache, bSauveDossierCache );
		}
		
		return buffer.toString();
	}

	/**
	 * Always false on Windows. Elsewhere the parent path is made canonical first, so only a link
	 * in the last element makes the canonical and absolute forms differ; links higher in the path
	 * do not count. Errors are logged and reported as false.
	 */
	public static boolean isSymlink(File f) 
	{
		boolean bRet = false;
		
		if (!WDProjet.OS_WINDOWS)
		{
			try
			{
				final File fileOrLinkFolder;
				if(f.getParent() == null)
				{
					fileOrLinkFolder = f;
				} 
				else
				{
					File pf = f.getParentFile().getCanonicalFile();
					fileOrLinkFolder = new File(pf, f.getName());
				}
				
				if (!fileOrLinkFolder.getCanonicalFile().equals(fileOrLinkFolder.getAbsoluteFile()))
				{
					bRet = true;
				} 
			} 
			catch (Exception e)
			{
				Logger.logError(STRING_TABLE[375]+f.getPath(),e);
			}
		}

		return bRet;
	}
  
	/**
	 * Looks the resource up through the system class loader, then FileUtil's own loader, and
	 * copies it to a file named after its last name and extension. That output name is given to
	 * FileOutputStream as a relative String, so it lands in the process working directory, not
	 * through resolveFile. True only when the copy completed; I/O errors give false.
	 */
	public static boolean extractResource( String _sNomFichier )
	{
		boolean bRet = false;
		String sNomFichier = normalizeSeparator( _sNomFichier );
		InputStream isFlux = ClassLoader.getSystemClassLoader().getResourceAsStream(sNomFichier );
		if( isFlux == null )
		{
			isFlux = FileUtil.class.getClassLoader().getResourceAsStream(sNomFichier);
		}
		if( isFlux != null )
		{
			BufferedInputStream is = new BufferedInputStream( isFlux );
			BufferedOutputStream os = null;
			final String sDestination = getPathPart( sNomFichier, 12 );
			try
			{
				os = new BufferedOutputStream( new FileOutputStream( sDestination ));

				byte baBuf[] = new byte[4096];
				int iLu;
				while( (iLu = is.read( baBuf )) > 0 )
				{
					os.write( baBuf, 0, iLu );
				}
				os.flush();
				bRet = true;
			}
			catch (IOException e)
			{
			}
			finally
			{
				try
				{
					is.close();
					if( os != null )
					{
						os.close();
					}
				}
				catch (IOException e){}
			}
		}
		return bRet;
	}

	/**
	 * Produces one line of tab-separated fields: absolute path, length in bytes, last-modified
	 * time formatted by ValueConverter, attribute text. Any failure is logged and yields empty
	 * text, so the listing gets an empty item for that entry.
	 */
	private static String describeFile( File f)
	{
		StringBuffer sRet = new StringBuffer();
		try
		{
			sRet.append(f.getAbsolutePath());
			sRet.append("\t").append(f.length());
			Date dDate = new Date(f.lastModified());
			sRet.append("\t").append(ValueConverter.formatDateTimePrefix(dDate));
			sRet.append("\t").append(describeAttributes(f));
		}
		catch (Exception e)
		{
			Logger.logExceptionDetails(STRING_TABLE[383], e);
			return EMPTY;
		}
		return sRet.toString();
	}
	
	/**
	 * With a non-empty date-time, it parses it, stamps it on an existing file and returns at most
	 * the first 14 characters of its text form. Without one, it returns the formatted
	 * last-modified time. A missing file gives empty text, and a non-zero option reports an error
	 * but is then ignored.
	 */
	public static String getFileDateTime( String _sNomFichier, String _sDateHeure, int _iOptions )
	{
		if( _sNomFichier == null || _sNomFichier.equals(EMPTY) )
		{
			return EMPTY;
		}
		if( _iOptions != 0 )
		{
			WDErreurManager.lancerErreur(WDMSG.getMessage(STRING_TABLE[359]));
		}

		String sRet = EMPTY;
		File f = FileUtil.resolveFile(_sNomFichier);
		if ( f.exists())
		{
			if (_sDateHeure != null && !_sDateHeure.equals(EMPTY))
			{
				WDDateHeure dateHeure = new WDDateHeure(_sDateHeure);
				sRet = dateHeure.getString();
				
				if( sRet.length() >= 14 )
				{
					sRet = sRet.substring(0,14);
				}
				
				// The calendar starts from the current stamp, so only the fields set below change;
				// hours, minutes and seconds are written before year, month and day.
				Calendar cDate = Calendar.getInstance();
				cDate.setTimeInMillis(f.lastModified());
				cDate.set(Calendar.HOUR_OF_DAY, dateHeure.getTHeure().getInt());
				cDate.set(Calendar.MINUTE, dateHeure.getMinute().getInt());
				cDate.set(Calendar.SECOND, dateHeure.getSeconde().getInt());
				
				// Calendar months are 0-based, hence the minus 1.
				cDate.set(dateHeure.getAnnee().getInt(),dateHeure.getMois().getInt()-1,dateHeure.getJour().getInt());			
	
				// A time before 1970 gives a negative value, which is rejected with empty text and
				// leaves the file untouched.
				if (cDate.getTimeInMillis() < 0)
				{
					return EMPTY;
				}
				f.setLastModified(cDate.getTimeInMillis());
			}
			else
			{
				sRet = ValueConverter.formatDateTimePrefix(new Date(f.lastModified()));
			}
		}

		return sRet;
	}
	

	/**
	 * Trims surrounding blanks and removes at most one trailing '/' or '\'. Example: " /a/b// "
	 * becomes "/a/b/". Blank input gives empty text.
	 */
	public final static String trimTrailingSeparator( String _sDossier )
	{
		String s = _sDossier.trim();
		if( s.equals(EMPTY) )
		{
			return EMPTY;
		}

		switch( s.charAt(s.length() - 1) )
		{
			case '/':
			case '\\':
			{
				int i = s.length()-1;
				s = s.substring( 0, i );
			}
				break;
		}
		return s;
	}

	/**
	 * Removes every occurrence of the platform separator. Example: "a/b/c" becomes "abc" where the
	 * separator is '/'.
	 */
	public final static String removeSeparators( String _sPath )
	{
		return !File.separator.equals(EMPTY) ? StringUtils.replace( _sPath, File.separator, EMPTY ) : _sPath;
	}
	
	/**
	 * Null gives empty text; otherwise the result of two chained StringUtils.replace passes, both
	 * inserting _sReplacement.
	 */
	public final static String replaceSeparators( String _sPath, String _sReplacement )
	{
		return _sPath != null ? StringUtils.replace( StringUtils.replace( _sPath, "", _sReplacement ), "", _sReplacement ) : EMPTY;
	}

	/**
	 * Every path entry point goes through this with the platform separator as the replacement.
	 */
	public final static String normalizeSeparator( String _sPath )
	{
		return FileUtil.replaceSeparators( _sPath, File.separator );
	}

	/**
	 * Both names are resolved, then checked in order: neither empty, the source exists, the target
	 * does not, and both are on the same volume per FileAccess.getVolumeId. Each check has its own
	 * message. The renameTo result is returned as is, so false is possible without an exception.
	 */
	public static final boolean renameFile( String _sOldName, String _sNewName ) throws FileException
	{
		File fOld = FileUtil.resolveFile(_sOldName);
		File fNew = FileUtil.resolveFile(_sNewName);
		
		if( _sOldName.equals(EMPTY) || _sNewName.equals( EMPTY ) )
		{
			throw new FileException( WDMSG.getMessage(STRING_TABLE[356]) );
		}
		
		if( !fOld.exists() )
		{
			throw new FileException( WDMSG.formatMessage( STRING_TABLE[357], fOld.toString(), fNew.toString() ), WDMSG.getMessage( STRING_TABLE[354] ));
		}
		
		if( fNew.exists() )
		{
			throw new FileException( WDMSG.formatMessage( STRING_TABLE[357], fOld.toString(), fNew.toString() ), WDMSG.getMessage( STRING_TABLE[355] ));
		}
		
		// renaming is only possible on the same volume
		if( FileAccess.getVolumeId(fOld) != FileAccess.getVolumeId(fNew) )
		{
			throw new FileException( WDMSG.formatMessage( STRING_TABLE[357], fOld.toString(), fNew.toString() ), WDMSG.getMessage( STRING_TABLE[353] ));
		}
		
		try
		{
			return fOld.renameTo(fNew);
		}
		catch(Exception e)
		{
			throw new FileException( WDMSG.formatMessage( STRING_TABLE[357], fOld.toString(), fNew.toString() ), e.getMessage() );
		}
	}

	/**
	 * Trims, keeps blank input empty, and appends File.separator unless the text already ends with
	 * '/' or '\'. Example: "dir" becomes "dir/" on a '/' platform, while "dir\" is left unchanged
	 * on any platform.
	 */
	public final static String addTrailingSeparator( String _sDossier )
	{
		String s = _sDossier.trim();
		if( s.equals(EMPTY) )
		{
			return EMPTY;
		}

		switch( s.charAt(s.length() - 1) )
		{
			case '/':
			case '\\':
				break;
			default:
				s = s + File.separator;
				break;
		}
		
		return s;
	}

	public static File[] listMatchingFiles(String _sWildcard)
	{
		final String sFilespec = FileUtil.normalizeSeparator(_sWildcard);
		final StringTokenizer dir = new StringTokenizer(sFilespec, File.separator);
		String sLastMatch = EMPTY; 
		
		while( dir.hasMoreTokens() )
		{
			String sMask = dir.nextToken();
			if( sMask.compareTo(EMPTY) == 0 )
			{
				sMask = sLastMatch;
			}
			sLastMatch = sMask;
		}
		
		if( sLastMatch.compareTo(EMPTY) != 0 )
		{
			final File fDirectory = FileUtil.resolveFile(sFilespec.substring(0,sFilespec.lastIndexOf(sLastMatch)));

			if( !fDirectory.exists() )
			{
				return null;
			}
			if( !fDirectory.isDirectory() )
			{
				return null;
			}
			// The mask is applied by WildcardFileFilter to the direct entries of that folder only;
			// subfolders are not searched.
			return fDirectory.listFiles(new WildcardFileFilter(sLastMatch));
		}
		return null;
	}

	/**
	 * Bit 8 of the options lifts the refusal to delete read-only files.
	 */
	public static final boolean deleteMatching( String _sNomFichier, int _iOptions ) throws FileException
	{
		boolean bRet = false;
		boolean bSupprimeFichierCache = (_iOptions & 8) == 8;
		
		if( !_sNomFichier.equals(EMPTY) )
		{
			// The name becomes an absolute path before the wildcard test, so both branches work on
			// the resolved form.
			String sNomFichier = FileUtil.resolveFile(_sNomFichier).getAbsolutePath();
			File fFichier;
			
			if( sNomFichier.indexOf('*') == -1 && sNomFichier.indexOf('?') == -1 )
			{
				fFichier = FileUtil.resolveFile(sNomFichier);
				
				if( !fFichier.exists() )
				{
					throw new FileException( WDMSG.formatMessage( STRING_TABLE[366], fFichier.toString() ), WDMSG.getMessage( STRING_TABLE[354] ));
				}
				
				// Single-name mode refuses directories and, unless bit 8 is set, read-only files;
				// a missing name also throws, so this branch never returns false.
				if( (fFichier.canRead() && !fFichier.canWrite() && !bSupprimeFichierCache) || !fFichier.isFile() )
				{
					throw new FileException( WDMSG.formatMessage( STRING_TABLE[366], fFichier.toString() ), WDMSG.getMessage( STRING_TABLE[365] ));
				}
				
				if( !fFichier.delete() )
				{
					throw new FileException( WDMSG.formatMessage( STRING_TABLE[366], fFichier.toString() ));
				}

				bRet = true;
			}
			else
			{
				// Wildcard mode deletes every matching plain file and skips folders; the first
				// read-only file or failed deletion throws, leaving earlier deletions done.
				int iNbSupprimes = 0;
				File[] fFichiers = FileUtil.listMatchingFiles(sNomFichier);
				
				if( fFichiers == null || fFichiers.length <= 0 )
				{
					return false;
				}
				for( int iFichier = 0; iFichier < fFichiers.length; iFichier++ )
				{
					fFichier = fFichiers[iFichier];
					
					if( fFichier.isFile() )
					{
						if( fFichier.canRead() && !fFichier.canWrite() && !bSupprimeFichierCache )
						{
							throw new FileException( WDMSG.formatMessage( STRING_TABLE[366], fFichier.toString() ), WDMSG.getMessage( STRING_TABLE[365] ));
						}
						
						if ( !fFichier.delete() )
						{
							throw new FileException( WDMSG.formatMessage( STRING_TABLE[366], fFichier.toString() ));
						}
						iNbSupprimes++;
					}
				}
			
				// True only when at least one file was deleted; no match at all returns false
				// rather than throwing.
				bRet = iNbSupprimes > 0;
			}
		}

		return bRet;
	}

	/**
	 * Creates the folder and any missing parents. An existing path returns true even when it is a
	 * plain file; a false from mkdirs returns false, and an exception becomes a FileException.
	 */
	public static final boolean createDirectory( String _sDossier )
		throws FileException
	{
		boolean bRet = true;
		File fRacine = FileUtil.resolveFile(_sDossier);
		try
		{
			if( !fRacine.exists() && !fRacine.mkdirs() )
			{
				bRet = false;
			}
		}
		catch (Exception e)
		{
			throw new FileException( WDMSG.formatMessage( STRING_TABLE[374], fRacine.toString() ), e.getMessage() );
		}
		return bRet;
	}

	/**
	 * Walks every jar entry and compares its last name element, case-insensitively, with each
	 * requested name. A match is copied byte by byte to a file of the requested name, relative to
	 * the working directory. True only if the whole enumeration finished without an exception; any
	 * failure gives false.
	 */
	public static boolean extractJarEntries( String jarFileName, String[] fileNames)
	{
		boolean ok = false;
		
		try
		{
			JarFile jarFile = new JarFile(FileUtil.normalizeSeparator(jarFileName));
			Enumeration<JarEntry> e = jarFile.entries();
		
			while (e.hasMoreElements())
			{
				JarEntry jarEntry = e.nextElement();
				
				File file = new File(jarEntry.getName());
				
				if(fileNames != null)
				{
					for(int i = 0;i < fileNames.length;i++)
					{
						if (file.getName().equalsIgnoreCase(fileNames[i]))
						{
							InputStream is= jarFile.getInputStream(jarEntry);
		
							FileOutputStream fos = new FileOutputStream(new File(fileNames[i]));
		
							while (is.available() > 0)
							{
								fos.write(is.read());
							}
		
							fos.close();
							is.close();	
						}
					}
				}
			}
			ok = true;
		}
		catch(Exception e)
		{
			ok = false;
		}
		return ok;
	}

	/**
	 * A negative _lBytes sizes the array from available(). Reading continues until the array is
	 * full or the stream ends, so an early end leaves trailing zero bytes. Example: _lBytes 10 on
	 * a 6-byte stream gives 10 bytes, the last 4 zero. The stream is always closed.
	 */
	public final static byte[] readBytes(	
			InputStream _inBuffered,
			long         _lBytes ) throws IOException
	{
		byte [] buffer = null;
		try
		{
			buffer = new byte[(_lBytes < 0 ? _inBuffered.available() : (int)_lBytes )];
		
			int nTotal = 0, nread = 0;
			while (nTotal < buffer.length)
			{
				nread = _inBuffered.read(buffer, nTotal, buffer.length - nTotal);
				if (nread < 0)
				{
					break;
				}
				nTotal += nread;
			}
		}
		finally
		{
			if( _inBuffered != null )
			{
				try
				{
					_inBuffered.close();
				}
				catch( IOException e )
				{}
			}
		}
		
		return buffer;
	}
	
	/**
	 * Reads a whole file into memory. A stream from FileAccess.openInputStream has priority;
	 * otherwise the resolved file must exist and fit in an int-sized array. With a handler, the
	 * BOM is consumed and the detected encoding, possibly null, is passed on before reading.
	 */
	public static byte[] readFileBytes( String _sNomFichier, EncodingHandler<TextEncoding> _cEncodageAvant) throws FileException
	{
		try
		{
			long lSize = -1;
			InputStream isStream = FileAccess.openInputStream(_sNomFichier);
			
			if(isStream == null)
			{
				final File fFichier = FileUtil.resolveFile(_sNomFichier);
				
				if( !fFichier.exists() )
				{
					throw new FileException( WDMSG.formatMessage( STRING_TABLE[369], fFichier.toString() ), WDMSG.getMessage( STRING_TABLE[354] ));
				}
				
				isStream = FileUtil.openBufferedInput(fFichier);
				// Only this path knows the exact size; FileAccess streams keep -1, so readBytes
				// falls back to available().
				lSize = fFichier.length();
				
				if( lSize > Integer.MAX_VALUE )
				{
					throw new FileException(STRING_TABLE[370]);
				}
			}
			if( _cEncodageAvant != null )
			{
				// the BOM is skipped and the detected encoding reported to the caller
				BomInputStream bom = new BomInputStream(isStream);
				bom.detectBom();
				final TextEncoding encoding = bom.getEncoding();
				_cEncodageAvant.handle(encoding);

				isStream = bom;
				// Example: a 103-byte file with a 3-byte BOM reads 100 bytes; with a FileAccess
				// stream, -1 stays negative after the subtraction.
				lSize -= (encoding != null) ? encoding.getBomLength() : 0;
			}
			return readBytes(isStream, lSize);
		}
		catch (IOException e)
		{
			throw new FileException( WDMSG.getText(STRING_TABLE[368]), e.getMessage() );
		}
	}

	/**
	 * Joins folder, name and optional suffix, adding a dot when the suffix lacks one. Example:
	 * ("out", "report", "txt") and ("out", "report", ".txt") both give "out/report.txt" on a '/'
	 * platform.
	 */
	public static final String buildFileName(String _sDossier, String _sNomFichier, String _sSuffix)
	{
		String sDossierCour = FileUtil.addTrailingSeparator(_sDossier);
		StringBuilder sbNomFichier = new StringBuilder(
				sDossierCour.length() + _sNomFichier.length()
				+ (_sSuffix != null ? (1 + _sSuffix.length()) : 0));
		sbNomFichier.append(sDossierCour).append(_sNomFichier);

		if( !StringUtils.isEmptyOrNull( _sSuffix ) )
		{
			if (_sSuffix.charAt(0) != '.')
				sbNomFichier.append('.');
			sbNomFichier.append(_sSuffix);
		}
		return sbNomFichier.toString();
	}

	/**
	 * Adds the root's absolute path only when it has at least one entry, then each entry in
	 * listFiles order. In recursive mode a subfolder is added by its own call, so empty subfolders
	 * are left out; without recursion, subfolders are listed like files.
	 */
	public static final void collectFiles(File _fileRoot, ArrayList<String> _alFiles, boolean _bRecurse)
	{
		File[] fFichiers = _fileRoot.listFiles();

		if (fFichiers != null && fFichiers.length != 0)
		{
			_alFiles.add(_fileRoot.getAbsolutePath());
			for( int i=0; i < fFichiers.length; i++ )
			{
				File f = fFichiers[i];
				if (f.isDirectory() && _bRecurse)
				{
					collectFiles(f, _alFiles, _bRecurse);
				}
				else
				{
					_alFiles.add(f.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Part 8 of getPathPart keeps the leading dot, so the table keys are compared with text such
	 * as ".txt".
	 */
	public static final String getPathContentType( String _sNomFichier )
	{
		final String sExt = FileUtil.getPathPart( _sNomFichier, 8 );
		return FileUtil.mapExtensionType( sExt );
	}

	/**
	 * The extension is lower-cased and tested against table entries in sequence; the first
	 * matching test decides, so order matters where a key is tested more than once.
	 */
	public static final String mapExtensionType( String sExtension )
	{
		final String str = sExtension.toLowerCase();
		if( str.equals(STRING_TABLE[36]) ) return STRING_TABLE[280];
		if( str.equals(STRING_TABLE[79]) ) return STRING_TABLE[143];
		if( str.equals(STRING_TABLE[309]) ) return STRING_TABLE[143];
		if( str.equals(STRING_TABLE[33]) ) return STRING_TABLE[143];
		if( str.equals(STRING_TABLE[144]) ) return STRING_TABLE[67];
		if( str.equals(STRING_TABLE[131]) ) return STRING_TABLE[71];
		if( str.equals(STRING_TABLE[73]) ) return STRING_TABLE[109];
		if( str.equals(STRING_TABLE[242]) ) return STRING_TABLE[43];
		if( str.equals(STRING_TABLE[73]) ) return STRING_TABLE[43];
		if( str.equals(STRING_TABLE[214]) ) return STRING_TABLE[294];
		if( str.equals(STRING_TABLE[68]) ) return STRING_TABLE[294];
		if( str.equals(STRING_TABLE[92]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[297]) ) return STRING_TABLE[222];
		if( str.equals(STRING_TABLE[124]) ) return STRING_TABLE[291];
		if( str.equals(STRING_TABLE[204]) ) return STRING_TABLE[291];
		if( str.equals(STRING_TABLE[62]) ) return STRING_TABLE[91];
		if( str.equals(STRING_TABLE[265]) ) return STRING_TABLE[91];
		if( str.equals(STRING_TABLE[335]) ) return STRING_TABLE[91];
		if( str.equals(STRING_TABLE[245]) ) return STRING_TABLE[91];
		if( str.equals(STRING_TABLE[126]) ) return STRING_TABLE[267];
		if( str.equals(STRING_TABLE[218]) ) return STRING_TABLE[267];
		if( str.equals(STRING_TABLE[249]) ) return STRING_TABLE[51];
		if( str.equals(STRING_TABLE[2]) ) return STRING_TABLE[51];
		if( str.equals(STRING_TABLE[219]) ) return STRING_TABLE[97];
		if( str.equals(STRING_TABLE[171]) ) return STRING_TABLE[82];
		if( str.equals(STRING_TABLE[25]) ) return STRING_TABLE[184];
		if( str.equals(STRING_TABLE[301]) ) return STRING_TABLE[180];
		if( str.equals(STRING_TABLE[46]) ) return STRING_TABLE[323];
		if( str.equals(STRING_TABLE[299]) ) return STRING_TABLE[308];
		if( str.equals(STRING_TABLE[170]) ) return STRING_TABLE[277];
		if( str.equals(STRING_TABLE[178]) ) return STRING_TABLE[100];
		if( str.equals(STRING_TABLE[298]) ) return STRING_TABLE[229];
		if( str.equals(STRING_TABLE[333]) ) return STRING_TABLE[268];
		if( str.equals(STRING_TABLE[159]) ) return STRING_TABLE[268];
		if( str.equals(STRING_TABLE[17]) ) return STRING_TABLE[222];
		if( str.equals(STRING_TABLE[174]) ) return STRING_TABLE[289];
		if( str.equals(STRING_TABLE[20]) ) return STRING_TABLE[108];
		if( str.equals(STRING_TABLE[78]) ) return STRING_TABLE[275];
		if( str.equals(STRING_TABLE[306]) ) return STRING_TABLE[1];
		if( str.equals(STRING_TABLE[94]) ) return STRING_TABLE[332];
		if( str.equals(STRING_TABLE[115]) ) return STRING_TABLE[101];
		if( str.equals(STRING_TABLE[262]) ) return STRING_TABLE[101];
		if( str.equals(STRING_TABLE[324]) ) return STRING_TABLE[256];
		if( str.equals(STRING_TABLE[74]) ) return STRING_TABLE[228];
		if( str.equals(STRING_TABLE[236]) ) return STRING_TABLE[287];
		if( str.equals(STRING_TABLE[15]) ) return STRING_TABLE[287];
		if( str.equals(STRING_TABLE[239]) ) return STRING_TABLE[287];
		if( str.equals(STRING_TABLE[76]) ) return STRING_TABLE[287];
		if( str.equals(STRING_TABLE[312]) ) return STRING_TABLE[5];
		if( str.equals(STRING_TABLE[60]) ) return STRING_TABLE[285];
		if( str.equals(STRING_TABLE[145]) ) return STRING_TABLE[187];
		if( str.equals(STRING_TABLE[253]) || str.equals(STRING_TABLE[107]) ) return STRING_TABLE[266];
		if( str.equals(STRING_TABLE[64]) || str.equals(STRING_TABLE[161]) ) return STRING_TABLE[12];
		if( str.equals(STRING_TABLE[210]) ) return STRING_TABLE[290];
		if( str.equals(STRING_TABLE[114]) ) return STRING_TABLE[167];
		if( str.equals(STRING_TABLE[243]) ) return STRING_TABLE[5];
		if( str.equals(STRING_TABLE[320]) ) return STRING_TABLE[203];
		if( str.equals(STRING_TABLE[28]) ) return STRING_TABLE[95];
		if( str.equals(STRING_TABLE[225]) ) return STRING_TABLE[95];
		if( str.equals(STRING_TABLE[217]) ) return STRING_TABLE[138];
		if( str.equals(STRING_TABLE[150]) ) return STRING_TABLE[48];
		if( str.equals(STRING_TABLE[120]) ) return STRING_TABLE[198];
		if( str.equals(STRING_TABLE[149]) ) return STRING_TABLE[173];
		if( str.equals(STRING_TABLE[232]) ) return STRING_TABLE[27];
		if( str.equals(STRING_TABLE[45]) ) return STRING_TABLE[42];
		if( str.equals(STRING_TABLE[104]) ) return STRING_TABLE[35];
		if( str.equals(STRING_TABLE[140]) ) return STRING_TABLE[191];
		if( str.equals(STRING_TABLE[54]) ) return STRING_TABLE[30];
		if( str.equals(STRING_TABLE[263]) ) return STRING_TABLE[63];
		if( str.equals(STRING_TABLE[302]) ) return STRING_TABLE[80];
		if( str.equals(STRING_TABLE[322]) ) return STRING_TABLE[80];
		if( str.equals(STRING_TABLE[181]) ) return STRING_TABLE[80];
		if( str.equals(STRING_TABLE[240]) ) return STRING_TABLE[80];
		if( str.equals(STRING_TABLE[75]) ) return STRING_TABLE[34];
		if( str.equals(STRING_TABLE[164]) ) return STRING_TABLE[34];
		if( str.equals(STRING_TABLE[189]) ) return STRING_TABLE[34];
		if( str.equals(STRING_TABLE[286]) ) return STRING_TABLE[34];
		if( str.equals(STRING_TABLE[313]) ) return STRING_TABLE[34];
		if( str.equals(STRING_TABLE[254]) ) return STRING_TABLE[34];
		if( str.equals(STRING_TABLE[185]) ) return STRING_TABLE[325];
		if( str.equals(STRING_TABLE[3]) ) return STRING_TABLE[238];
		if( str.equals(STRING_TABLE[103]) ) return STRING_TABLE[238];
		if( str.equals(STRING_TABLE[56]) ) return STRING_TABLE[238];
		if( str.equals(STRING_TABLE[224]) ) return STRING_TABLE[241];
		if( str.equals(STRING_TABLE[81]) ) return STRING_TABLE[29];
		if( str.equals(STRING_TABLE[259]) ) return STRING_TABLE[315];
		if( str.equals(STRING_TABLE[21]) ) return STRING_TABLE[315];
		if( str.equals(STRING_TABLE[202]) ) return STRING_TABLE[37];
		if( str.equals(STRING_TABLE[264]) ) return STRING_TABLE[288];
		if( str.equals(STRING_TABLE[272]) ) return STRING_TABLE[148];
		if( str.equals(STRING_TABLE[331]) ) return STRING_TABLE[266];
		if( str.equals(STRING_TABLE[90]) ) return STRING_TABLE[266];
		if( str.equals(STRING_TABLE[330]) ) return STRING_TABLE[266];
		if( str.equals(STRING_TABLE[336]) ) return STRING_TABLE[266];
		if( str.equals(STRING_TABLE[281]) ) return STRING_TABLE[271];
		if( str.equals(STRING_TABLE[227]) ) return STRING_TABLE[206];
		if( str.equals(STRING_TABLE[188]) ) return STRING_TABLE[258];
		if( str.equals(STRING_TABLE[220]) ) return STRING_TABLE[269];
		if( str.equals(STRING_TABLE[11]) ) return STRING_TABLE[154];
		if( str.equals(STRING_TABLE[162]) ) return STRING_TABLE[156];
		if( str.equals(STRING_TABLE[121]) ) return STRING_TABLE[77];
		if( str.equals(STRING_TABLE[59]) ) return STRING_TABLE[10];
		if( str.equals(STRING_TABLE[4]) ) return STRING_TABLE[216];
		if( str.equals(STRING_TABLE[163]) ) return STRING_TABLE[216];
		if( str.equals(STRING_TABLE[88]) ) return STRING_TABLE[216];
		if( str.equals(STRING_TABLE[96]) ) return STRING_TABLE[152];
		if( str.equals(STRING_TABLE[98]) ) return STRING_TABLE[87];
		if( str.equals(STRING_TABLE[13]) ) return STRING_TABLE[175];
		if( str.equals(STRING_TABLE[248]) ) return STRING_TABLE[0];
		if( str.equals(STRING_TABLE[26]) ) return STRING_TABLE[85];
		if( str.equals(STRING_TABLE[26]) ) return STRING_TABLE[165];
		if( str.equals(STRING_TABLE[119]) ) return STRING_TABLE[127];
		if( str.equals(STRING_TABLE[41]) ) return STRING_TABLE[211];
		if( str.equals(STRING_TABLE[292]) ) return STRING_TABLE[32];
		if( str.equals(STRING_TABLE[106]) ) return STRING_TABLE[49];
		if( str.equals(STRING_TABLE[47]) ) return STRING_TABLE[113];
		if( str.equals(STRING_TABLE[276]) ) return STRING_TABLE[113];
		if( str.equals(STRING_TABLE[279]) ) return STRING_TABLE[113];
		if( str.equals(STRING_TABLE[311]) ) return STRING_TABLE[113];
		if( str.equals(STRING_TABLE[112]) ) return STRING_TABLE[50];
		if( str.equals(STRING_TABLE[307]) ) return STRING_TABLE[160];
		if( str.equals(STRING_TABLE[128]) ) return STRING_TABLE[257];
		if( str.equals(STRING_TABLE[272]) ) return STRING_TABLE[14];
		if( str.equals(STRING_TABLE[176]) ) return STRING_TABLE[318];
		if( str.equals(STRING_TABLE[327]) ) return STRING_TABLE[318];
		if( str.equals(STRING_TABLE[286]) ) return STRING_TABLE[318];
		if( str.equals(STRING_TABLE[304]) ) return STRING_TABLE[8];
		if( str.equals(STRING_TABLE[139]) ) return STRING_TABLE[8];
		if( str.equals(STRING_TABLE[129]) ) return STRING_TABLE[130];
		if( str.equals(STRING_TABLE[303]) ) return STRING_TABLE[130];
		if( str.equals(STRING_TABLE[23]) ) return STRING_TABLE[117];
		if( str.equals(STRING_TABLE[317]) ) return STRING_TABLE[326];
		if( str.equals(STRING_TABLE[89]) ) return STRING_TABLE[69];
		if( str.equals(STRING_TABLE[190]) ) return STRING_TABLE[196];
		if( str.equals(STRING_TABLE[209]) ) return STRING_TABLE[141];
		if( str.equals(STRING_TABLE[147]) ) return STRING_TABLE[58];
		if( str.equals(STRING_TABLE[146]) ) return STRING_TABLE[192];
		if( str.equals(STRING_TABLE[153]) ) return STRING_TABLE[215];
		if( str.equals(STRING_TABLE[102]) ) return STRING_TABLE[215];
		if( str.equals(STRING_TABLE[166]) ) return STRING_TABLE[61];
		if( str.equals(STRING_TABLE[125]) ) return STRING_TABLE[134];
		if( str.equals(STRING_TABLE[244]) ) return STRING_TABLE[212];
		if( str.equals(STRING_TABLE[252]) ) return STRING_TABLE[314];
		if( str.equals(STRING_TABLE[57]) ) return STRING_TABLE[314];
		if( str.equals(STRING_TABLE[293]) ) return STRING_TABLE[296];
		if( str.equals(STRING_TABLE[39]) ) return STRING_TABLE[234];
		if( str.equals(STRING_TABLE[31]) ) return STRING_TABLE[72];
		if( str.equals(STRING_TABLE[177]) ) return STRING_TABLE[208];
		if( str.equals(STRING_TABLE[55]) ) return STRING_TABLE[208];
		if( str.equals(STRING_TABLE[230]) ) return STRING_TABLE[208];
		if( str.equals(STRING_TABLE[38]) ) return STRING_TABLE[251];
		if( str.equals(STRING_TABLE[295]) ) return STRING_TABLE[65];
		if( str.equals(STRING_TABLE[205]) ) return STRING_TABLE[207];
		if( str.equals(STRING_TABLE[205]) ) return STRING_TABLE[197];
		if( str.equals(STRING_TABLE[246]) ) return STRING_TABLE[282];
		if( str.equals(STRING_TABLE[174]) ) return STRING_TABLE[111];
		if( str.equals(STRING_TABLE[40]) ) return STRING_TABLE[111];
		if( str.equals(STRING_TABLE[123]) ) return STRING_TABLE[268];
		if( str.equals(STRING_TABLE[316]) ) return STRING_TABLE[329];
		if( str.equals(STRING_TABLE[93]) ) return STRING_TABLE[329];
		if( str.equals(STRING_TABLE[168]) ) return STRING_TABLE[329];
		if( str.equals(STRING_TABLE[86]) ) return STRING_TABLE[155];
		if( str.equals(STRING_TABLE[19]) ) return STRING_TABLE[155];
		if( str.equals(STRING_TABLE[223]) ) return STRING_TABLE[132];
		if( str.equals(STRING_TABLE[223]) ) return STRING_TABLE[22];
		if( str.equals(STRING_TABLE[169]) ) return STRING_TABLE[118];
		if( str.equals(STRING_TABLE[284]) ) return STRING_TABLE[270];
		if( str.equals(STRING_TABLE[105]) ) return STRING_TABLE[44];
		if( str.equals(STRING_TABLE[99]) ) return STRING_TABLE[300];
		if( str.equals(STRING_TABLE[6]) ) return STRING_TABLE[305];
		if( str.equals(STRING_TABLE[172]) ) return STRING_TABLE[200];
		if( str.equals(STRING_TABLE[110]) ) return STRING_TABLE[237];
		if( str.equals(STRING_TABLE[193]) ) return STRING_TABLE[283];
		if( str.equals(STRING_TABLE[194]) ) return STRING_TABLE[122];
		if( str.equals(STRING_TABLE[183]) ) return STRING_TABLE[122];
		if( str.equals(STRING_TABLE[186]) ) return STRING_TABLE[319];
		if( str.equals(STRING_TABLE[260]) ) return STRING_TABLE[319];
		if( str.equals(STRING_TABLE[24]) ) return STRING_TABLE[319];
		if( str.equals(STRING_TABLE[201]) ) return STRING_TABLE[116];
		if( str.equals(STRING_TABLE[235]) ) return STRING_TABLE[116];
		if( str.equals(STRING_TABLE[84]) ) return STRING_TABLE[328];
		if( str.equals(STRING_TABLE[231]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[250]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[278]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[9]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[334]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[255]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[16]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[213]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[92]) ) return STRING_TABLE[273];
		if( str.equals(STRING_TABLE[52]) ) return STRING_TABLE[310];
		if( str.equals(STRING_TABLE[210]) ) return STRING_TABLE[66];
		if( str.equals(STRING_TABLE[83]) ) return STRING_TABLE[136];
		if( str.equals(STRING_TABLE[70]) ) return STRING_TABLE[136];
		if( str.equals(STRING_TABLE[261]) ) return STRING_TABLE[179];
		if( str.equals(STRING_TABLE[157]) ) return STRING_TABLE[7];
		if( str.equals(STRING_TABLE[247]) ) return STRING_TABLE[53];
		if( str.equals(STRING_TABLE[142]) ) return STRING_TABLE[137];
		if( str.equals(STRING_TABLE[151]) ) return STRING_TABLE[133];
		if( str.equals(STRING_TABLE[219]) ) return STRING_TABLE[221];
		if( str.equals(STRING_TABLE[195]) ) return STRING_TABLE[226];
		if( str.equals(STRING_TABLE[233]) ) return STRING_TABLE[158];
		if( str.equals(STRING_TABLE[182]) ) return STRING_TABLE[135];
		if( str.equals(STRING_TABLE[274]) ) return STRING_TABLE[199];
		if( str.equals(STRING_TABLE[321]) ) return STRING_TABLE[18];
		// An extension matching no test gives empty text.
		return str.equals(STRING_TABLE[201]) ? STRING_TABLE[18] : EMPTY;
	}

	/**
	 * Reads or sets the time of day of a file's last-modified stamp, keeping its date. A non-zero
	 * option reports an error and then returns empty text, because only option 0 reaches the file.
	 * An invalid time returns empty text and leaves the file untouched.
	 */
	public static String getFileTime(String _sNomFichier, String _sHeure, int _iOption)
	{
		if( _sNomFichier == null || _sNomFichier.equals(EMPTY) )
		{
			return EMPTY;
		}
		if( _iOption != 0 )
		{
			WDErreurManager.lancerErreur(WDMSG.formatMessage(STRING_TABLE[340], WDMSG.getText(STRING_TABLE[342])) + "\n" + WDMSG.formatMessage(STRING_TABLE[341], String.valueOf(_iOption)));
		}

		String sRet = EMPTY;
		if( _iOption == 0 )
		{
			File f = FileUtil.resolveFile(_sNomFichier);
			if ( f.exists())
			{
				if (_sHeure != null && !_sHeure.equals(EMPTY))
				{
					WDHeure heure = new WDHeure(_sHeure);
					if( heure.estValide() )
					{
						sRet = heure.getString();
						// The returned text keeps at most the first 6 characters of the time's
						// text form.
						if( sRet.length() >= 6 )
						{
							sRet = sRet.substring(0, 6);
						}
						
						// Starting from the current stamp means the date and the millisecond field
						// are kept; only hours, minutes and seconds are replaced.
						Calendar cDate = Calendar.getInstance();
						cDate.setTimeInMillis(f.lastModified());
						cDate.set(Calendar.HOUR_OF_DAY, heure.getTHeure().getInt());
						cDate.set(Calendar.MINUTE, heure.getMinute().getInt());
						cDate.set(Calendar.SECOND, heure.getSeconde().getInt());
						f.setLastModified(cDate.getTimeInMillis());
					}
					return sRet;
				}
				sRet = ValueConverter.formatDateCompactShort(new Date(f.lastModified()));
			}
		}

		return sRet;
	}

	/**
	 * Reads or sets the calendar date of a file's last-modified stamp, keeping its time of day.
	 * The option rules are the same as getFileTime, and an invalid or pre-1970 date gives empty
	 * text without changing the file.
	 */
	public static String getFileDate(String _sNomFichier, String _sDate, int _iOption)
	{
		if( _sNomFichier == null || _sNomFichier.equals(EMPTY) )
		{
			return EMPTY;
		}
		if( _iOption != 0 )
		{
			WDErreurManager.lancerErreur(WDMSG.formatMessage(STRING_TABLE[341], String.valueOf(_iOption)));
		}

		String sRet = EMPTY;
		if( _iOption == 0 )
		{
			File f = FileUtil.resolveFile(FileUtil.normalizeSeparator(_sNomFichier));
			if ( f.exists())
			{
				if (_sDate != null && !_sDate.equals(EMPTY))
				{
					WDDate date = new WDDate(_sDate);
					if( date.estValide() )
					{
						sRet = date.getString();
						Calendar cDate = Calendar.getInstance();
						cDate.setTimeInMillis(f.lastModified());
						// Month is 0-based in Calendar, hence the minus 1; a result before 1970 is
						// negative and is rejected below.
						cDate.set(date.getAnnee().getInt(),date.getMois().getInt()-1,date.getJour().getInt() );			

						if (cDate.getTimeInMillis() < 0)
						{
							return EMPTY;
						}
						f.setLastModified(cDate.getTimeInMillis());
					}
					return sRet;
				}
				sRet = ValueConverter.formatDateShort(new Date(f.lastModified()));
			}
		}

		return sRet;
	}

	/**
	 * Returns the folder holding the resolved path by rebuilding its absolute form without the
	 * last element. Example: "/a/b/c" splits into "", "a", "b", "c" and gives "/a/b"; "/a" gives
	 * "" and then "/". _bOption does not change the result.
	 */
	public static final String getParentDirectory(String _sChemin, boolean _bOption)
	{
		final File f = FileUtil.resolveFile(_sChemin);
		// STRING_TABLE[382] is only a fallback used when the platform separator is empty.
		final String sSeparateur = File.separator.equals(EMPTY) ? STRING_TABLE[382] : File.separator;
		final String[] sElements = f.getAbsolutePath().split(java.util.regex.Pattern.quote(sSeparateur));
		final StringBuffer buffer = new StringBuffer(sElements[0]);
		final int iEnd = sElements.length;
		String sEnAttente = EMPTY;
		// the last element is left out; a matching element drops the pending one
		for( int i = 1; i < iEnd - 1; i++ )
		{
			final String sElement = sElements[i];
			if( sElement.equals(STRING_TABLE[381]) )
			{
				sEnAttente = EMPTY;
			}
			else if( !sElement.equals(EMPTY) )
			{
				// Each element is written only when the next one arrives, which lets an element
				// equal to STRING_TABLE[381] cancel it; empty elements from doubled separators are
				// skipped.
				if( !sEnAttente.equals(EMPTY) )
				{
					buffer.append(File.separator).append(sEnAttente);
				}
				sEnAttente = sElements[i];
			}
		}
		if( !sEnAttente.equals(EMPTY) )
		{
			buffer.append(File.separator).append(sEnAttente);
		}
		// A result without any separator, such as an empty first element or a bare drive, gets one
		// appended so it still denotes a root.
		if( buffer.toString().indexOf(File.separator) < 0 )
		{
			return buffer.toString() + File.separator;
		}
		return buffer.toString();
	}

	/**
	 * Read-only here means readable but not writable; a missing file raises a FileException rather
	 * than returning false.
	 */
	public final static boolean isReadOnly(String _szFileSpec)
		throws FileException
	{
		final File fFichier = FileUtil.resolveFile(_szFileSpec);
		if( !fFichier.exists() )
		{
			throw new FileException( WDMSG.formatMessage( STRING_TABLE[348], String.valueOf( -1 ), _szFileSpec ), WDMSG.getMessage( STRING_TABLE[354] ));
		}
		return fFichier.canRead() && !fFichier.canWrite();
	}

	/**
	 * Reads the system property named by STRING_TABLE[360] and returns it with a trailing
	 * separator; an unset property raises a FileException.
	 */
	public static final String getTempDirectory()
		throws FileException
	{
		final String sTempDir = System.getProperty(STRING_TABLE[360]);
		if( sTempDir == null )
		{
			throw new FileException( WDMSG.getMessage(STRING_TABLE[361]));
		}
		return FileUtil.addTrailingSeparator(sTempDir);
	}

	/**
	 * Returns the File's path with every separator removed, so "a/b" gives "ab" on a '/' platform.
	 */
	public static final String toNormalizedPath( File _file )
	{
		return FileUtil.removeSeparators(_file.getPath());
	}

	/**
	 * Builds a free name in _sDossier, defaulting to the temporary folder and then the application
	 * directory. The prefix is cut to 3 characters and a random number from 0 to 65535 is
	 * appended. Example: prefix "report" and random 0x12345678 give "rep" + 22136 (0x5678) +
	 * STRING_TABLE[352]. The file itself is not created.
	 */
	public static final String createTempFileName( String _sPrefix, String _sDossier )
	{
		if( _sDossier == null || _sDossier.equals(EMPTY) )
		{
			try
			{
				_sDossier = FileUtil.getTempDirectory();
			}
			catch(FileException e)
			{
				Logger.logExceptionDetails(STRING_TABLE[349], e);
			}
			if( _sDossier == null || _sDossier.equals(EMPTY) )
			{
				_sDossier = FileUtil.getApplicationDir();
			}
		}
		
		final File fDossier = FileUtil.resolveFile(_sDossier);
		if ( !fDossier.exists() || !fDossier.isDirectory() )
		{
			// An unusable folder is reported, but if lancerErreur returns, a name is still built
			// in it.
			WDErreurManager.lancerErreur(WDMSG.formatMessage(STRING_TABLE[350], _sDossier, _sPrefix)
					+ "\n" + WDMSG.getMessage(STRING_TABLE[351]));		
		}
		
		if (_sPrefix.length() > 3)
		{
			_sPrefix = _sPrefix.substring(0, 3);
		}
		
		final Random random = new Random();
		
		// The class lock keeps two threads from both picking and checking the same name at once.
		synchronized(FileUtil.class)
		{
			String sTempName;
			File fTemp;
			do
			{
				final int i = random.nextInt();
				
				sTempName =
					FileUtil.addTrailingSeparator(fDossier.getPath()) +
					_sPrefix + Integer.toString(i & 0xffff) + STRING_TABLE[352];
				
				fTemp = new File(sTempName);
			}
			while( fTemp != null && fTemp.exists() );
			
			return sTempName;
		}
	}

	
	/**
	 * Makes an existing folder the new base for relative names and recomputes ROOT_DIR right away,
	 * so every later resolveFile uses both new values. A missing folder or a plain file raises a
	 * FileException and leaves both unchanged.
	 */
	public static final synchronized String resolveDirectory( String _sDossier )
		throws FileException
	{
		File fDossier = FileUtil.resolveFile(_sDossier);
		if( !fDossier.exists() || !fDossier.isDirectory() )
		{
			throw new FileException( WDMSG.getMessage(STRING_TABLE[364]));
		}
		APP_DIR = fDossier.getAbsolutePath();
		computeRootDir();
		return APP_DIR;
	}

	/**
	 * Lazily computed; after resolveDirectory it reflects the new application directory because
	 * computeRootDir is called there.
	 */
	public static String getRootDir()
	{
		if( ROOT_DIR == null )
			computeRootDir();
		return ROOT_DIR;
	}

	/**
	 * Climbs getParentFile from the resolved application directory to the topmost ancestor.
	 * Example: "/opt/app" gives "/".
	 */
	private static final synchronized void computeRootDir()
	{
		File fRacine = FileUtil.resolveFile(getApplicationDir());
		for( File fParent = fRacine.getParentFile(); fParent != null; fParent = fParent.getParentFile() )
		{
			fRacine = fParent;
		}
		String sDossier = fRacine.getPath();
		if( sDossier.endsWith(STRING_TABLE[344]) )
		{
			int iPos = sDossier.lastIndexOf("") + 1;
			sDossier = sDossier.substring( 0, iPos );
		}
		ROOT_DIR = sDossier;
	}


	/**
	 * Absolute names are returned as is after separator normalisation; relative ones are placed
	 * under a base folder.
	 */
	public static File resolveFile(String _szFileSpec)
	{
		final String sFichier = FileUtil.normalizeSeparator(_szFileSpec);
		final File fFichier = new File(sFichier);
		if( !fFichier.isAbsolute() )
		{
			// drive letter alone
			if( !sFichier.equals(EMPTY) && sFichier.lastIndexOf(':') == (sFichier.length() - 1) )
			{
				// A bare drive such as "C:" is not absolute in Java, so it becomes "C:" plus a
				// separator, the drive root, instead of a name under the application directory.
				return new File(sFichier + File.separator);
			}
			// a single leading separator is relative to the root directory
			if( sFichier.indexOf(File.separator) == 0 && sFichier.indexOf(File.separator, 1) != 1 )
			{
				// The test for a second separator at index 1 keeps UNC-style names starting with
				// two separators out of this branch. Example on Windows: "\data" becomes ROOT_DIR
				// joined with "\data".
				return new File(FileUtil.getRootDir(), sFichier);
			}
			// Everything else relative, including empty text, is placed under the current
			// application directory.
			return new File(FileUtil.getApplicationDir(), sFichier);
		}
		return fFichier;
	}

	// _iPart: 1 drive or UNC share, 2 directory, 4 name, 8 extension
	public final static String getPathPart(String _sFichier, int _iPart)
	{
		String sRes = EMPTY;
		String sReste = FileUtil.normalizeSeparator(_sFichier);
		int iPos;
		// Texts longer than 260 characters give empty text for every part.
		if( sReste.length() > 260 )
		{
			return EMPTY;
		}
		
		if( !sReste.startsWith(File.separator + File.separator) )
		{
			// A ':' as second character is taken as a drive letter and removed from the rest,
			// whether or not bit 1 is requested.
			if( sReste.length() > 1 && sReste.charAt(1) == ':' )
			{
				if( (_iPart & 1) == 1 )
				{
					sRes += sReste.substring( 0, 2 );
				}
				sReste = sReste.substring( 2, sReste.length() );
			}
		}
		else
		{
			// For a text starting with two separators, the share ends at the separator after the
			// server name. Example: "\\srv\share\d\f" gives "\\srv\share" as part 1. Without a
			// separator after the share, the whole text is the share and nothing remains.
			int iServeur = sReste.indexOf(File.separator, 2);
			if( iServeur != -1 )
			{
				final int iPartage = sReste.indexOf(File.separator, iServeur + 1);
				if( iPartage != -1 )
				{
					if( (_iPart & 1) == 1 )
					{
						sRes += sReste.substring( 0, iPartage );
					}
					sReste = sReste.substring( iPartage, sReste.length() );
				}
				else
				{
					if( (_iPart & 1) == 1 )
					{
						sRes += sReste.substring( 0, sReste.length() );
					}
					sReste = EMPTY;
				}
			}
		}
		
		if ( sReste.lastIndexOf(File.separator) != -1 )
		{
			iPos = sReste.lastIndexOf(File.separator);
			// The folder part keeps its trailing separator, and only the last element remains for
			// the name and extension tests.
			if( (_iPart & 2) == 2 )
			{
				sRes += sReste.substring(0,iPos+1);
			}
			sReste = sReste.substring(iPos+1,sReste.length());
		}
		
		if( (iPos = sReste.lastIndexOf('.')) != -1 )
		{
			if( (_iPart & 4) == 4 )
			{
				sRes += sReste.substring( 0, iPos );
			}
			
			// The extension keeps its dot, and only the last dot of the file name counts. Example:
			// "a.b.c" has name "a.b" and extension ".c".
			sReste = sReste.substring( iPos, sReste.length() );
			if( (_iPart & 8) == 8 )
			{
				sRes += sReste;
			}
		}
		else
		{
			if( (_iPart & 4) == 4 )
			{
				// With no dot, iPos is -1, so the whole remaining element is the name and the
				// extension part is empty.
				sRes += sReste.substring( iPos+1, sReste.length() );
			}
		}
		
		return sRes;
	}

	/**
	 * Synchronized so that readers see the value last stored by resolveDirectory.
	 */
	public final static synchronized String getApplicationDir() 
	{
		return APP_DIR;
	}

	/**
	 * Modifies the array in place: each char is XORed with one of five fixed keys chosen by its
	 * position modulo 5, so positions 0, 5, 10 and so on share a key. The result is interned, so
	 * equal table entries share one String instance.
	 */
	private static String decodeString(char[] _caTexte)
	{
		final int iLongueur = _caTexte.length;
		for( int i = 0; iLongueur > i; i++ )
		{
			final char c = _caTexte[i];
			final int iCle;
			switch( i % 5 )
			{
				case 0:
					iCle = 59;
					break;
				case 1:
					iCle = 83;
					break;
				case 2:
					iCle = 37;
					break;
				case 3:
					iCle = 91;
					break;
				default:
					iCle = 36;
					break;
			}
			_caTexte[i] = (char) (iCle ^ c);
		}
		return new String(_caTexte).intern();
	}

	/**
	 * Copies the text into a new char array; a one-character text gets an extra XOR with 0x24 on
	 * that character before decodeString applies its position keys.
	 */
	private static char[] decodeChars(String _sTexte)
	{
		final char[] caTexte = _sTexte.toCharArray();
		if( caTexte.length == 1 )
		{
			caTexte[0] ^= 0x24;
		}
		return caTexte;
	}

}
