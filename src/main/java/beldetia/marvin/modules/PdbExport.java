package beldetia.marvin.modules;

import beldetia.marvin.util.MolExportModule;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;
import beldetia.struc.Sgroup;

import java.util.Date;
import java.util.StringTokenizer;

/**
 * Writes a molecule as PDB text: a HEADER, text records, REVDAT, one ATOM/HETATM line per atom,
 * optional CONECT records, then MASTER and END.
 */
public class PdbExport extends MolExportModule {

	/**
	 * Scratch space for appendCoordinate. It is reset on each call, so one instance must not
	 * format coordinates from two threads at once.
	 */
	private StringBuffer coordBuffer = new StringBuffer();
	private boolean writeConect;

	/**
	 * CONECT output is switched back on for every open, so a 'c' option from an earlier open does
	 * not carry over.
	 */
	public Object open(String desc) throws IllegalArgumentException {
		writeConect = true;
		return super.open(desc);
	}


	/**
	 * The base class gets the first chance at the option. Only when it leaves the index unchanged
	 * is 'c' checked here, and its sign turns CONECT records on or off.
	 */
	protected int parseOption(String name, int index)
			throws IllegalArgumentException {

		int retVal = super.parseOption(name, index);
		if (retVal != index) {
			return retVal;
		}

		char c = name.charAt(index);

		switch (c) {
		case 'c':
			writeConect = getOptionSign() > 0;
			index++;
			break;
		}
		return index;
	}


	public Object convert(Molecule mol) {
		mol = preconvert(mol);
		final StringBuffer buffer = super.stringBuffer;
		buffer.setLength(0);

		// HEADER

		buffer.append("HEADER    ");

// If we have classification info, use it. Otherwise, write the most likely classification info.
		String info = mol.getProperty("pdb.classfication");
		if (info == null || info.length() == 0) {
			info = "PROTEIN";
		}

		appendLeft(info, 40);

// Append current date.
		Date now = new Date();
		// The date is built from the deprecated Date getters, so it follows the default time zone.
		// The result has the form "05-MAR-07".
		final int day = now.getDate();
		final StringBuffer dateBuffer = new StringBuffer(
				(day < 10 ? ("0" + day) : "" + day));

		dateBuffer.append('-');

		final StringTokenizer months = new StringTokenizer(
				"JAN FEB MAR APR MAY JUN JUL AUG SEP OCT NOV DEC");

		// Date.getMonth is zero-based, so month 2 skips JAN and FEB and the next token is MAR.
		for (int j = now.getMonth(); j > 0; --j) {
			months.nextToken();
		}

		// Take the month.
		dateBuffer.append(months.nextToken());
		dateBuffer.append('-');

		// The year is cut to two digits with a leading zero. Date.getYear counts from 1900, so 107
		// % 100 gives "07".
		if (now.getYear() % 100 < 10) {
			dateBuffer.append('0');
		}

		dateBuffer.append(now.getYear() % 100);
		appendLeft(dateBuffer.toString(), 12);

// Write ID code.
		info = mol.getProperty("pdb.idcode");

		if (info == null || info.length() == 0) {
			info = "NONE";
		}

		appendLeft(info, 4);

		buffer.append('\n');

// Write rest of info: TITLE COMPND SOURCE KEYWDS EXPDTA AUTHOR.
		StringTokenizer tok = new StringTokenizer("title compnd source keywds expdta author");

		while (tok.hasMoreTokens()) {
			final String name = tok.nextToken();
			info = mol.getProperty("pdb." + name);

			if (info == null || info.length() == 0) {
				if (name.equals("compnd")) {
					info = mol.getName();
					if (info == null || info.length() == 0) {
						info = null;
					} else {
						info = "MOLECULE: " + info;
					}

				} else if (name.equals("author")) {
					info = "Marvin";

				} else {
					info = null;
				}
			}
			if (info == null) {
				info = "NULL";
			}

			final StringTokenizer stok = new StringTokenizer(info, "\n");

			// A multi-line property becomes several records. Each one after the first carries a
			// continuation number, counting from 2, right-aligned in two columns.
			for (int i = 0; stok.hasMoreElements(); ++i) {
				appendLeft(name.toUpperCase(), 8);
				if (i > 0) {
					// continuation
					appendRight(i + 1, 2, ' ');
					buffer.append(' ');
				} else {
					// first line
					buffer.append("  ");
				}

				appendLeft(stok.nextToken(), 60);

				buffer.append('\n');
			} // for
		} // while


// Write REVDAT records.
		final String revstr = mol.getProperty("pdb.revdat");
		int revno = 0;

		// The revision number is read from characters 0 to 2 of the stored REVDAT text. A bad
		// number is ignored and leaves revno at 0, so the new record is 1. Text shorter than 3
		// characters throws StringIndexOutOfBoundsException.
		if (revstr != null) {
			try {
				revno = Integer.parseInt(revstr.substring(0, 3).trim());
			} catch (NumberFormatException e) {
			}
		}

		++revno;
		buffer.append("REVDAT ");
		appendRight(revno, 3, ' ');
		buffer.append("   ");
		buffer.append(dateBuffer);
		buffer.append("         ");
		// Only the first revision gets modification type '0'. Later revisions get '3'.
		buffer.append((revno > 1) ? '3' : '0');
		appendChars(34, ' ');

		buffer.append('\n');

		// Stored REVDAT lines are written after the new record, each cut or padded to 67 columns.
		if (revstr != null) {
			final StringTokenizer revLines = new StringTokenizer(revstr, "\n");
			while (revLines.hasMoreTokens()) {
				buffer.append("REVDAT ");
				appendLeft(revLines.nextToken(), 67);
				buffer.append('\n');
			}
		}


// Write coordinates.

		for (int i = 0, nmax = mol.getNodeCount(); i < nmax; ++i) {


			final MolAtom atom = mol.getAtom(i);
			final int aType = atom.getResidueType();
			// Atoms with a positive residue type are written as ATOM and all others as HETATM.
			// Serial numbers are 1-based atom indexes.
			buffer.append((aType > 0) ? "ATOM  " : "HETATM");

			appendRight(i + 1, 5, ' ');

			final String sym = atom.getSymbol();
			String aName = ResidueInfo.getAtomName(aType, atom.getResidueAtomId());
			if (aName == null) {
				aName = sym;
			}

			// One-letter element symbols start the atom name one column further right than
			// two-letter ones, so the element keeps its place in the name field. A four-character
			// name fills the whole field.
			if (sym.length() == 1 && aName.length() < 4) {
				buffer.append("  ");
				appendLeft(aName, 3);
			} else {
				buffer.append(' ');
				appendLeft(aName, 4);
			}
			buffer.append(' ');

			int resSeqNo = 0;
			String rSymbol = null;
			if (aType != 0) {
				rSymbol = mol.residueSymbolOf(aType);
				if (rSymbol != null) {
					rSymbol = rSymbol.toUpperCase();
				}
				resSeqNo = atom.getResidueSeq();
			} else {
				final Sgroup sgr = mol.findSgroupContaining(atom);
				if (sgr != null) {
					rSymbol = sgr.getSubscript();
					resSeqNo = mol.indexOf(sgr) + 1;
				}
			}

			appendRight((rSymbol != null) ? rSymbol : "UNK", 3, ' ');
			buffer.append("  ");
			appendRight(resSeqNo, 4, ' ');
			buffer.append("    ");
			appendCoordinate(atom.getX());
			appendCoordinate(atom.getY());
			appendCoordinate(atom.getZ());

			buffer.append("  0.00  0.00          ");
			appendRight(atom.getSymbol(), 2, ' ');
			// The charge is always written with a sign. Zero becomes "+0".
			if (atom.getCharge() >= 0) {
				buffer.append('+');
			}
			buffer.append(String.valueOf(atom.getCharge()));

			buffer.append('\n');
		}

		int conectCount = 0;

		if (writeConect) {

			// Write CONECT records.

			for (int i = 0, nmax = mol.getNodeCount(); i < nmax; ++i) {
				final MolAtom atom = mol.getAtom(i);

				int nconn = 0;
				for (int j = 0, jmax = atom.getEdgeCount(); j < jmax; ++j) {

					final MolAtom ligand = atom.getLigand(j);

					// bonds inside the same standard residue are implied

					if (atom.getResidueAtomId() > 0 &&
							ligand.getResidueAtomId() > 0 &&
							atom.getResidueSeq() == ligand.getResidueSeq() &&
							atom.getResidueType() == ligand.getResidueType() &&
							atom.getResidueType() > 0) {
						// no need to write out
						continue;
					}

					int index = mol.indexOf(ligand);
					if (index < 0) {
						// ligand is not an atom of this molecule
						continue;
					}
					// Each CONECT line holds at most four bonded partners. When a line is full, it
					// is padded and a new line starts that repeats the atom's serial.
					if (nconn % 4 == 0) {
						if (nconn > 0) {
							// Pads to a fixed width. After 4 partners, 65 - 20 = 45 spaces are
							// added.
							appendChars(65 - nconn * 5, ' ');
							buffer.append('\n');
						}
						buffer.append("CONECT");
						appendRight(i + 1, 5, ' ');
						++conectCount;
					}
					appendRight(index + 1, 5, ' ');
					++nconn;
				}
				if (nconn > 0) {
					appendChars(65 - nconn * 5, ' ');
					buffer.append('\n');
				}
			}
		}

		// Write out MASTER record.

		buffer.append("MASTER        0    0    0    0    0    0    0    0");
		appendRight(mol.getNodeCount(), 5, ' ');
		buffer.append("    0");
		appendRight(conectCount, 5, ' ');
		buffer.append("    0\n");

		// Write out end of mol.

		buffer.append("END\n");


		return buffer.toString();
	}


	/**
	 * Writes |x| rounded to three decimals, right-aligned in 8 columns. A value like 1.9996 rounds
	 * its fraction up to 1000, so the integer part is raised and the fraction keeps its last three
	 * digits "000", giving "   2.000". Values needing more than 8 characters lose their leading
	 * characters.
	 */
	private void appendCoordinate(final double x) {

		final double rest = Math.abs(x);
		int head = (int) rest;
		int tail = (int) (1000 * (rest - head) + 0.5);
		if (tail == 1000) {
			++head;
		}

		String dstr = "000" + tail;
		int len = dstr.length();

		coordBuffer.setLength(0);
		coordBuffer.append(x < 0 ? "  -" : "   ");
		coordBuffer.append(head);
		coordBuffer.append('.');
		coordBuffer.append(dstr.substring(len - 3, len));

		dstr = coordBuffer.toString();
		len = dstr.length();

		stringBuffer.append(dstr.substring(len - 8, len));
	}
}
