package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

/**
 * An atom: its element, coordinates, charge, residue data and the atoms bonded to it.
 */
public class MolAtom {

	private final String symbol;
	private final double x;
	private final double y;
	private final double z;
	private int charge;
	private int residueType;
	private int residueAtomId;
	private int residueSeq;
	/** The atoms bonded to this one, filled by Molecule.bond. */
	final List<MolAtom> ligands = new ArrayList<MolAtom>();

	/**
	 * @param symbol the element symbol, such as "C" or "Zn"
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param z the z coordinate
	 */
	public MolAtom(String symbol, double x, double y, double z) {
		this.symbol = symbol;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** @return the element symbol */
	public String getSymbol() {
		return symbol;
	}

	/** @return the x coordinate */
	public double getX() {
		return x;
	}

	/** @return the y coordinate */
	public double getY() {
		return y;
	}

	/** @return the z coordinate */
	public double getZ() {
		return z;
	}

	/** @return the charge */
	public int getCharge() {
		return charge;
	}

	/** @param charge the charge */
	public void setCharge(int charge) {
		this.charge = charge;
	}

	/** @return the residue type, the entry's position in ResidueInfo's table; 0 for none */
	public int getResidueType() {
		return residueType;
	}

	/** @param residueType the residue type, the entry's position in ResidueInfo's table */
	public void setResidueType(int residueType) {
		this.residueType = residueType;
	}

	/** @return the 1-based id of the atom's name in its residue, 0 for none */
	public int getResidueAtomId() {
		return residueAtomId;
	}

	/** @param residueAtomId the 1-based id of the atom's name, as ResidueInfo.getAtomIndex gives it */
	public void setResidueAtomId(int residueAtomId) {
		this.residueAtomId = residueAtomId;
	}

	/** @return the residue sequence number */
	public int getResidueSeq() {
		return residueSeq;
	}

	/** @param residueSeq the residue sequence number */
	public void setResidueSeq(int residueSeq) {
		this.residueSeq = residueSeq;
	}

	/** @return the number of atoms bonded to this one */
	public int getEdgeCount() {
		return ligands.size();
	}

	/**
	 * @param i the index of the bond, from 0 to getEdgeCount() - 1
	 * @return the atom at the other end of that bond
	 */
	public MolAtom getLigand(int i) {
		return ligands.get(i);
	}
}
