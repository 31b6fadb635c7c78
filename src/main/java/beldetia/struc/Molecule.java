package beldetia.struc;

import beldetia.marvin.modules.ResidueInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A molecule: its name, string properties, atoms, bonds and S-groups.
 */
public class Molecule {

	private String name;
	private final Map<String, String> properties = new HashMap<String, String>();
	private final List<MolAtom> atoms = new ArrayList<MolAtom>();
	private final List<Sgroup> sgroups = new ArrayList<Sgroup>();

	/** @return the name, null when none is set */
	public String getName() {
		return name;
	}

	/** @param name the name */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param key the property's name, such as "pdb.title"
	 * @return its value, null when it is not set
	 */
	public String getProperty(String key) {
		return properties.get(key);
	}

	/**
	 * @param key the property's name
	 * @param value its value; lines are separated by '\n'
	 */
	public void setProperty(String key, String value) {
		properties.put(key, value);
	}

	/** @param atom the atom to add after the others */
	public void add(MolAtom atom) {
		atoms.add(atom);
	}

	/** @return the number of atoms */
	public int getNodeCount() {
		return atoms.size();
	}

	/**
	 * @param i the index, from 0 to getNodeCount() - 1
	 * @return the atom at that index
	 */
	public MolAtom getAtom(int i) {
		return atoms.get(i);
	}

	/**
	 * @param atom an atom
	 * @return its index, -1 for an atom not in this molecule
	 */
	public int indexOf(MolAtom atom) {
		return atoms.indexOf(atom);
	}

	/**
	 * Bonds two atoms: each lists the other as a ligand.
	 */
	public void bond(MolAtom a, MolAtom b) {
		a.ligands.add(b);
		b.ligands.add(a);
	}

	/** @param sgroup the S-group to add after the others */
	public void addSgroup(Sgroup sgroup) {
		sgroups.add(sgroup);
	}

	/**
	 * @param atom an atom
	 * @return the first S-group that holds it, null when none does
	 */
	public Sgroup findSgroupContaining(MolAtom atom) {
		for (Sgroup sgroup : sgroups) {
			if (sgroup.atoms.contains(atom)) {
				return sgroup;
			}
		}
		return null;
	}

	/**
	 * @param sgroup an S-group
	 * @return its index, -1 for a group not in this molecule
	 */
	public int indexOf(Sgroup sgroup) {
		return sgroups.indexOf(sgroup);
	}

	/**
	 * @param type a residue type, the entry's position in ResidueInfo's table
	 * @return the residue's symbol, such as "ALA", null for a type outside the table
	 */
	public String residueSymbolOf(int type) {
		return ResidueInfo.getResidueSymbol(type);
	}
}
