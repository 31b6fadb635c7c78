/*
 * Builds residue tables once, when the class loads, from one space-separated string in which each
 * entry is a residue symbol, an atom count, and then that many atom names. An entry's position in
 * the string becomes its residue type index, so type 0 is UNK, with no atoms. Atom names get
 * 1-based ids. getAtomName turns an id into a name, getAtomIndex turns a name into an id, and both
 * signal "unknown" with null or 0.
 */
package beldetia.marvin.modules;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
* Atom name tables of nucleotide and amino acid residues.
*
*/
public class ResidueInfo {

    /**
     * The table string holds exactly 35 entries (UNK, 12 nucleotide entries, 20 amino acids, ASX
     * and GLX), so every slot is filled. More entries would throw ArrayIndexOutOfBoundsException
     * during class initialization.
     */
    public static final int RESIDUE_TYPE_COUNT = 35;

	private static final String[][] residueAtomNames = new String[RESIDUE_TYPE_COUNT][];
	/**
	 * Maps each atom name to its zero-based position as an Integer. A name listed twice in one
	 * residue keeps only its last position, because the second put overwrites the first.
	 */
	private static final Hashtable[] residueAtomIndexes = new Hashtable[RESIDUE_TYPE_COUNT];
	private static final String[] residueSymbols = new String[RESIDUE_TYPE_COUNT];

    static {
		final String RESIDUE_TABLE =
				"UNK 0 A 37 O3* P 1H5* 1H6 C1* C2 C2* C3* C4 C4* C5 C5* C6 C8 N1 N3 N6 N7 N9 O1P O2* O2P O3P O4* O5* "
				+ "2HOP 3HOP 2H5* H1* H2 H2* H3* H4* 2H6 H8 H3T 2HO* +A 37 O3* P 1H5* 1H6 C1* C2 C2* C3* C4 C4* C5 C5* "
				+ "C6 C8 N1 N3 N6 N7 N9 O1P O2* O2P O3P O4* O5* 2HOP 3HOP 2H5* H1* H2 H2* H3* H4* 2H6 H8 H3T 2HO* C 35 "
				+ "O3* P 1H4 1H5* C1* C2 C2* C3* C4 C4* C5 C5* C6 N1 N3 N4 O1P O2 O2* O2P O3P O4* O5* 2HOP 3HOP 2H4 2H5* "
				+ "H1* H2* H3* H4* H5 H6 H3T 2HO* +C 35 O3* P 1H4 1H5* C1* C2 C2* C3* C4 C4* C5 C5* C6 N1 N3 N4 O1P O2 "
				+ "O2* O2P O3P O4* O5* 2HOP 3HOP 2H4 2H5* H1* H2* H3* H4* H5 H6 H3T 2HO* G 38 O3* P 1H2 1H5* C1* C2 C2* "
				+ "C3* C4 C4* C5 C5* C6 C8 N1 N2 N3 N7 N9 O1P O2* O2P O3P O4* O5* O6 2HOP 3HOP 2H5* H1 H1* H2* H3* H4* "
				+ "H8 H3T 2HO* 2H2 +G 38 O3* P 1H2 1H5* C1* C2 C2* C3* C4 C4* C5 C5* C6 C8 N1 N2 N3 N7 N9 O1P O2* O2P "
				+ "O3P O4* O5* O6 2HOP 3HOP 2H5* H1 H1* H2* H3* H4* H8 H3T 2HO* 2H2 T 37 O3* P 1H2* 1H5* 1H5M 2H5M C1* "
				+ "C2 C2* C3* C4 C4* C5 C5* C6 C5M N1 N3 O1P O2 O2P O3P O4 O4* O5* 2HOP 3HOP 2H5* H1* H3 H3* H4* H6 "
				+ "H3T 2H2 2H2* 3H5M +T 37 O3* P 1H2* 1H5* 1H5M 2H5M C1* C2 C2* C3* C4 C4* C5 C5* C6 C5M N1 N3 O1P O2 "
				+ "O2P O3P O4 O4* O5* 2HOP 3HOP 2H5* H1* H3 H3* H4* H6 H3T 2H2 2H2* 3H5M I 36 O3* P 1H5* C1* C2 C2* C3* "
				+ "C4 C4* C5 C5* C6 C8 N1 N3 N7 N9 O1P O2* O2P O3P O4* O5* O6 2HOP 3HOP 2H5* H1 H1* H2 H2* H3* H4* H8 "
				+ "H3T 2HO* +I 36 O3* P 1H5* C1* C2 C2* C3* C4 C4* C5 C5* C6 C8 N1 N3 N7 N9 O1P O2* O2P O3P O4* O5* O6 "
				+ "2HOP 3HOP 2H5* H1 H1* H2 H2* H3* H4* H8 H3T 2HO* U 34 O3* P 1H5* C1* C2 C2* C3* C4 C4* C5 C5* C6 N1 "
				+ "N3 O1P O2 O2* O2P O3P O4 O4* O5* 2HOP 3HOP 2H5* H1* H3 H3* H4* H5 H6 H3T H2* 2HO* +U 34 O3* P 1H5* "
				+ "C1* C2 C2* C3* C4 C4* C5 C5* C6 N1 N3 O1P O2 O2* O2P O3P O4 O4* O5* 2HOP 3HOP 2H5* H1* H3 H3* H4* "
				+ "H5 H6 H3T H2* 2HO* ALA 13 C N O OXT CA CB H HN2 HA 1HB 2HB 3HB HXT ARG 27 C N O OXT CA CB CG CD "
				+ "NE CZ NH1 NH2 H HN2 HA 1HB 2HB 1HG 2HG 1HD 2HD HE 1HH1 2HH1 1HH2 2HH2 HXT ASN 18 C N O OXT CA CB "
				+ "CG OD1 ND2 NH2 H HN2 HA 1HB 2HB 1HD2 2HD2 HXT ASP 17 C N O OXT CA CB CG OD1 OD2 NH2 H HN2 HA 1HB "
				+ "2HB HD2 HXT CYS 15 C N O OXT CA CB SG NH2 H HN2 HA 1HB 2HB HG HXT GLN 20 C N O OXT CA CB CG CD OE1 "
				+ "NE2 H HN2 HA 1HB 2HB 1HG 2HG 1HE2 2HE2 HXT GLU 19 C N O OXT CA CB CG CD OE1 OE2 H HN2 HA 1HB 2HB "
				+ "1HG 2HG HE2 HXT GLY 12 C N O CA OXT H HN2 HA 1HA 1HB 2HA HXT HIS 22 C N O OXT CA CB CG ND1 CE1 CD2 "
				+ "NE2 H HN2 HA 1HB 2HB HD1 HD2 HD2 HE1 HE2 HXT ILE 22 C N O OXT CA CB CG1 CG2 CD1 H HN2 HA HB 1HG1 "
				+ "2HG1 1HG2 2HG2 3HG2 1HD1 2HD1 3HD1 HXT LEU 22 C N O OXT CA CB CG CD1 CD2 H HN2 HA 1HB 2HB HG 1HD1 "
				+ "2HD1 3HD1 1HD2 2HD2 3HD2 HXT LYS 25 C N O OXT CA CB CG CD CE NZ H HN2 HA 1HB 2HB 1HG 2HG 1HD 2HD "
				+ "1HE 2HE 1HZ 2HZ 3HZ HXT MET 20 C N O OXT CA CB CG SD CE H HN2 HA 1HB 2HB 1HG 2HG 1HE 2HE 3HE HXT "
				+ "PHE 25 C N O OXT CA CB CG CD1 CD2 CE1 CE2 CZ H HN2 HA 1HB 2HB HD1 HD2 HE1 HE2 CE1 CE2 HZ HXT PRO "
				+ "19 C N O OXT CA CB CG CD OD1 HT1 HT2 HA 1HB 2HB 1HG 2HG 1HD 2HD HXT SER 15 C N O OXT CA CB CG OG H "
				+ "HN2 HA 1HB 2HB HG HXT THR 17 C N O OXT CA CB OG1 CG2 H HN2 HA HB HG1 1HG2 2HG2 3HG2 HXT TRP 27 C N "
				+ "O OXT CA CB CG CD1 CD2 NE1 CE2 CE3 CZ2 CZ3 CH2 H HN2 HA 1HB 2HB HD1 HE1 HE3 HZ2 HZ3 HH2 HXT TYR 24 "
				+ "C N O OXT CA CB CG CD1 CD2 CE1 CE2 CZ OH H HN2 HA 1HB 2HB HD1 HD2 HE1 HE2 HH HXT VAL 19 C N O OXT "
				+ "CA CB CG1 CG2 H HN2 HA HB 1HG1 2HG1 3HG1 1HG2 2HG2 3HG2 HXT ASX 9 C N O OXT CA CB CG OD1 AD2 GLX "
				+ "10 C N O OXT CA CB CG CD OE1 AE2";
		// Entries are separated only by whitespace, so the parse depends entirely on each count
		// matching the number of names that follow it.
		final StringTokenizer tok = new StringTokenizer(RESIDUE_TABLE);
		int typeIndex = 0;
		while(tok.hasMoreTokens()) {
			residueSymbols[typeIndex] = tok.nextToken();
			int atom_count = 0;
			try {
				// A count token that is not a number prints the stack trace and ends the whole
				// JVM. A count larger than the tokens left makes the nextToken call in the loop
				// below throw NoSuchElementException.
				atom_count = Integer.parseInt(tok.nextToken());
			} catch(Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
			residueAtomNames[typeIndex] = new String[atom_count];
			residueAtomIndexes[typeIndex] = new Hashtable();
			for(int i = 0; i < atom_count; ++i) {
				final String aName = tok.nextToken();
				residueAtomNames[typeIndex][i] = aName;
				residueAtomIndexes[typeIndex].put(aName, new Integer(i));
			}
			++typeIndex;
		}
	}

	/**
	 * Returns the symbol of a residue type, such as "ALA", or null for a type out of range.
	 */
	public static String getResidueSymbol(final int resType) {
		// Type 0 returns "UNK", and the 20 amino acids sit at types 13 to 32.
		if(resType < 0 || resType >= residueSymbols.length) {
			return null;
		}
		return residueSymbols[resType];
	}

	/**
	 * atomId is 1-based, and 0 or any id past the residue's name count gives null. For example,
	 * ALA is type 13, so getAtomName(13, 2) returns names[1], which is "N". Type 0 has no names,
	 * so it always gives null.
	 */
	public static String getAtomName(final int resType, final int atomId) {
		if(resType < 0 || resType >= residueAtomNames.length) {
			return null;
		}
		final String[] names = residueAtomNames[resType];
		if(atomId > 0 && atomId <= names.length) {
			return names[atomId-1];
		}
		return null;
	}

	/**
	 * Unlike the other getters, this one does not check resType, so a value outside 0 to 34 throws
	 * ArrayIndexOutOfBoundsException. An unknown name returns 0. For example, "CA" in ALA is
	 * stored at position 4, so the call returns 5, and getAtomName(13, 5) gives "CA" back.
	 */
	public static int getAtomIndex(final int resType, final String atomName) {
		final Integer i = (Integer)residueAtomIndexes[resType].get(atomName);
		return (i != null) ? i.intValue()+1 : 0;
	}
}
