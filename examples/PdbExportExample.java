import beldetia.marvin.modules.PdbExport;
import beldetia.marvin.modules.ResidueInfo;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;
import beldetia.struc.Sgroup;

/**
 * Builds an alanine with a zinc ion bonded to its oxygen and prints it as PDB text. The first
 * argument, if any, is the option string, such as "-c".
 */
public class PdbExportExample {

	/** The residue type of alanine: its position in ResidueInfo's table. */
	private static final int ALA = 13;

	public static void main(String[] args) {
		final Molecule mol = new Molecule();
		mol.setName("alanine with zinc");
		mol.setProperty("pdb.title", "ALANINE BOUND TO A ZINC ION\nBUILT BY THE EXAMPLE");

		final MolAtom n = residueAtom(mol, "N", "N", 0.0, 1.458, 0.0);
		final MolAtom ca = residueAtom(mol, "C", "CA", 0.0, 0.0, 0.0);
		final MolAtom c = residueAtom(mol, "C", "C", 1.525, 0.0, 0.0);
		final MolAtom o = residueAtom(mol, "O", "O", 2.155, -1.05, 0.0);
		mol.bond(n, ca);
		mol.bond(ca, c);
		mol.bond(c, o);

		final MolAtom zn = new MolAtom("Zn", 4.1, -1.2, 0.0);
		zn.setCharge(2);
		mol.add(zn);
		mol.addSgroup(new Sgroup("ZN", zn));
		mol.bond(o, zn);

		final PdbExport export = new PdbExport();
		export.open(args.length > 0 ? args[0] : "");
		System.out.print(export.convert(mol));
	}

	private static MolAtom residueAtom(Molecule mol, String symbol, String name, double x,
			double y, double z) {
		final MolAtom atom = new MolAtom(symbol, x, y, z);
		atom.setResidueType(ALA);
		atom.setResidueAtomId(ResidueInfo.getAtomIndex(ALA, name));
		atom.setResidueSeq(1);
		mol.add(atom);
		return atom;
	}
}
