/*
 * Decides which chart property keys are dropped: keyFilter returns true for a key to filter out
 * and false for one to keep. A key is kept only if three things hold. Its object ID and attribute
 * must appear together in a static allow-list. Any graphic-ID restriction on that object ID or
 * attribute must admit the current graphic ID from the CVOMHelper. It must then escape several
 * deny rules. All lookup tables are static, filled once in the static initializer through the
 * addPermittedKeys and addConditionallyPermitted helpers, and only read afterwards, so instances
 * differ only in the helper they consult for the graphic ID.
 */
package com.torvevia.visualization.pfjgraphics.settings;

import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.Attr;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.IdentObj;
import com.torvevia.visualization.pfjgraphics.rendering.pfj.properties.KeyObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuickFilter {
	
	/**
	 * Source of the current graphic ID; it and its graphSettings must be non-null whenever
	 * keyFilter sees a key whose object ID and attribute pair is in the allow-list.
	 */
	CVOMHelper cvom=null;

	/* Things that are permitted to be called for a specific purpose -
	 *  apply special filters to these cases 
	 */
	private static HashSet<Attr> filterAttrs = new HashSet<Attr>();
	/**
	 * Attributes filtered only when the key is tied to a specific series or group, and only after
	 * the object 504 check.
	 */
	private static HashSet<Attr> filterSeriesGroupAttrs = new HashSet<Attr>();
	/**
	 * Allow-list from object ID to the attributes that may pass for it; a key whose pair is absent
	 * here is always filtered.
	 */
	private static Map<Integer, Set<Attr>> permittedKeys = new HashMap<Integer, Set<Attr>>();
	/**
	 * Object IDs usable only under the listed graphic IDs; object IDs missing from this map carry
	 * no such restriction.
	 */
	private static Map<Integer, Set<String>> permittedGraphicIDsForObjIDs = new HashMap<Integer, Set<String>>();
	/**
	 * The same restriction keyed by attribute; when both maps have an entry for a key, both must
	 * contain the graphic ID.
	 */
	private static Map<Attr, Set<String>> permittedGraphicIDsForAttrs = new HashMap<Attr, Set<String>>();
	

	static {

		
		// Attributes in this set are filtered even when the allow-list below permits them for an
		// object ID.
		filterAttrs.add(Attr.PaintObject);
		filterAttrs.add(Attr.GroupLabel);
		filterAttrs.add(Attr.SeriesLabel);
		filterAttrs.add(Attr.AxisAssignment);

		filterAttrs.add(Attr.GradientPinLeftColor);
		filterAttrs.add(Attr.GradientPinRightColor);
		filterAttrs.add(Attr.GradientNumPins);
		filterAttrs.add(Attr.GradientPinPosition);
		
		filterAttrs.add(Attr.IgnoreSeries);
		filterAttrs.add(Attr.SeriesType);
		filterAttrs.add(Attr.ForceSeriesAbsolute);
		filterAttrs.add(Attr.CurveFitType);
		filterAttrs.add(Attr.Forecast);
		filterAttrs.add(Attr.LineDash);
		
		filterAttrs.add(Attr.IsPercentFormat);
		
		filterAttrs.add(Attr.GradientDirection);
		filterAttrs.add(Attr.GradientNumPins);
		filterAttrs.add(Attr.GradientPinLeftColor);
		filterAttrs.add(Attr.GradientPinPosition);
		filterAttrs.add(Attr.GradientPinRightColor);
		
		filterAttrs.add(Attr.TextureBGColor);
		filterAttrs.add(Attr.TextureDisplayMode);
		filterAttrs.add(Attr.TextureFlipMode);
		filterAttrs.add(Attr.TextureURL);
		
		filterSeriesGroupAttrs.add(Attr.PieSliceDetach);
		filterSeriesGroupAttrs.add(Attr.MarkerSize);
		filterSeriesGroupAttrs.add(Attr.MarkerShape);
		
				
		// Local lists let one addPermittedKeys call register every pair of an ID list and an
		// attribute list.
		List<Attr> fontAttrs = new ArrayList<Attr>();
		
		List<Integer> axisIDs = new ArrayList<Integer>();
		List<Integer> axisGridIDs = new ArrayList<Integer>();
		List<Integer> textStringIDs = new ArrayList<Integer>();
		
		axisIDs.add(2001);
		axisIDs.add(2002);
		axisIDs.add(2003);
		axisIDs.add(2004);
		axisIDs.add(2005);
		axisIDs.add(2006);
		
		textStringIDs.add(5);
		textStringIDs.add(4);
		textStringIDs.add(3);
		textStringIDs.add(8);
		textStringIDs.add(9);
		textStringIDs.add(10);
		textStringIDs.add(6);
		textStringIDs.add(7);
		textStringIDs.add(11);
		textStringIDs.add(514);
		textStringIDs.add(518);
		textStringIDs.add(524);
		textStringIDs.add(528);
		textStringIDs.add(532);
		textStringIDs.add(568);
		
		axisGridIDs.add(1017);
		axisGridIDs.add(1018);
		axisGridIDs.add(1015);
		axisGridIDs.add(1016);
		axisGridIDs.add(1013);
		axisGridIDs.add(1014);
		axisGridIDs.add(2506);
		axisGridIDs.add(2507);
		
		axisGridIDs.add(515);
		axisGridIDs.add(516);
		axisGridIDs.add(519);
		axisGridIDs.add(520);
		axisGridIDs.add(525);
		axisGridIDs.add(526);
		axisGridIDs.add(529);
		axisGridIDs.add(530);
		axisGridIDs.add(533);
		axisGridIDs.add(534);
		axisGridIDs.add(569);
		axisGridIDs.add(570);
		
		
		fontAttrs.add(Attr.FontSizeInPoints);
		fontAttrs.add(Attr.FontName);
		fontAttrs.add(Attr.FillColor);
		fontAttrs.add(Attr.FontSizeAbsolute);
		fontAttrs.add(Attr.FontSizeVC);
		fontAttrs.add(Attr.FontStyle);
		fontAttrs.add(Attr.TransparentFillColor);
		
		
		
		
		addPermittedKeys(2000, Attr.UsePGSDKTimeScaleAxis);
		addPermittedKeys(2000, Attr.UseTimeScaleAxis);
		
		addPermittedKeys(2000, Attr.DocumentHeightInTwips); 
		addPermittedKeys(2000, Attr.DocumentWidthInTwips); 

		addPermittedKeys(2000, Attr.DepthRadius);
		addPermittedKeys(2000, Attr.PieDepth);
		addPermittedKeys(2000, Attr.PieTilt);
		
		addPermittedKeys(546, Attr.LeftInset);
		addPermittedKeys(546, Attr.RightInset);
		addPermittedKeys(546, Attr.TopInset);
		addPermittedKeys(546, Attr.BottomInset);
		
		addPermittedKeys(14, fontAttrs);
		// Object 14 and every text-string object accept the font attributes, e.g. object 5 permits
		// FontName and FillColor.
		addPermittedKeys(textStringIDs, fontAttrs);
				
		addPermittedKeys(12, Attr.Display); 
		
		addPermittedKeys(2000, Attr.LegendLabelType);
		addPermittedKeys(2000, Attr.RiserWidth);
		
		addPermittedKeys(1, Attr.FillColor);
		addPermittedKeys(1, Attr.TransparentFillColor);
		
		addPermittedKeys(2000, Attr.MarkerDisplay);
		
		addPermittedKeys(2, Attr.PlaceResize);
		
		
		// keyFilter still filters TextString for 514, 518, 524, 528, 532 and 568, so of this list
		// only 3 to 11 keep it.
		addPermittedKeys(textStringIDs, Attr.TextString);
		
		addPermittedKeys(axisGridIDs, Attr.Display);
		
		addPermittedKeys(axisIDs, Attr.ScaleMaxAuto);
		addPermittedKeys(axisIDs, Attr.ScaleMinAuto);
		addPermittedKeys(axisIDs, Attr.ScaleMax);
		addPermittedKeys(axisIDs, Attr.ScaleMin);
		addPermittedKeys(axisIDs, Attr.ScaleMustIncludeZero);
		addPermittedKeys(axisIDs, Attr.GridStep);
		addPermittedKeys(axisIDs, Attr.GridStepAuto);

		
		addPermittedKeys(2004, Attr.DataTextFormat);
		
		addPermittedKeys(528, Attr.TextFormat);
		
		addPermittedKeys(504, Attr.DataTextTemplate);

		addPermittedKeys(2000, Attr.DataTextTemplateBubble);
		addPermittedKeys(2000, Attr.DataTextTemplateScatter);
		addPermittedKeys(2000, Attr.DataTextTemplateHiLo);
		
		addPermittedKeys(2000, Attr.LegendPosition); //position for legend
		
		
		// object IDs only permitted for the graphic IDs listed below
		List<Integer> O2axis = new ArrayList<Integer>(5);
		O2axis.add(9);
		O2axis.add(2002);
		O2axis.add(518);
		O2axis.add(519);
		O2axis.add(520);
		
		List<String> O2graphicIDs = new ArrayList<String>(3);
		O2graphicIDs.add("pfjgraphics/xy");
		O2graphicIDs.add("pfjgraphics/3d");
		O2graphicIDs.add("pfjgraphics/scatter");
		
		// Object IDs 9, 2002, 518, 519 and 520 pass only in the xy, 3d and scatter graphics, and
		// each still needs its own allow-list pair, e.g. 2002 with ScaleMax.
		addConditionallyPermittedObjectIDs(O2axis, O2graphicIDs);
		
		addConditionallyPermittedAttr(Attr.PieDepth, "pfjgraphics/proportional");
		addConditionallyPermittedAttr(Attr.PieTilt, "pfjgraphics/proportional");
		
		// RiserWidth, allowed on object 2000, passes only for these five graphic IDs; each call
		// adds to the same set.
		addConditionallyPermittedAttr(Attr.RiserWidth, "pfjgraphics/xy");
		addConditionallyPermittedAttr(Attr.RiserWidth, "pfjgraphics/scatter");
		addConditionallyPermittedAttr(Attr.RiserWidth, "pfjgraphics/3d");
		addConditionallyPermittedAttr(Attr.RiserWidth, "pfjgraphics/gantt");
		addConditionallyPermittedAttr(Attr.RiserWidth, "pfjgraphics/stock");

		
		addConditionallyPermittedAttr(Attr.DataTextTemplateScatter, "pfjgraphics/scatter");
		addConditionallyPermittedAttr(Attr.DataTextTemplateBubble, "pfjgraphics/bubble");
		addConditionallyPermittedAttr(Attr.DataTextTemplateHiLo, "pfjgraphics/stock");
		
		addConditionallyPermittedAttr(Attr.LegendLabelType, "pfjgraphics/proportional");

		

	}
	
	/**
	 * Merges the graphic IDs into each object ID's set, creating the set on first use, so repeated
	 * calls widen the permitted graphics instead of replacing them.
	 */
	private static void addConditionallyPermittedObjectIDs (List<Integer> objIDs, List<String> graphicIDs) {
		
		for (Integer i : objIDs){
			
			Set<String> graphicIDset = permittedGraphicIDsForObjIDs.get(i);
			
			if (graphicIDset == null){
				
				graphicIDset = new HashSet<String>(graphicIDs);
				
				permittedGraphicIDsForObjIDs.put(i, graphicIDset);
				
			}
			else {
				graphicIDset.addAll(graphicIDs);
			}
			
		}
		
	}
	
	
	/**
	 * Creates the attribute's set on first use and adds one graphic ID per call.
	 */
	private static void addConditionallyPermittedAttr (Attr attr, String graphicID) {
		
		Set<String> graphicIDs = permittedGraphicIDsForAttrs.get(attr);
		
		if (graphicIDs == null){
			
			graphicIDs = new HashSet<String> ();
			
			permittedGraphicIDsForAttrs.put(attr, graphicIDs);
			
		}
		
		graphicIDs.add(graphicID);
		
	}
	
	
	
	
	/**
	 * Registers every pair of the listed object IDs and attributes; all overloads end in the
	 * single-pair version.
	 */
	private static void addPermittedKeys (List<Integer> objectIDs, List<Attr> attrs){
		
		for (int objectID : objectIDs){
			
			addPermittedKeys(objectID, attrs);
		}
		
	}
	
	private static void addPermittedKeys (List<Integer> objectIDs, Attr attr){
		
		for (int objectID : objectIDs){
			
			addPermittedKeys(objectID, attr);
		}
		
	}
	
	private static void addPermittedKeys (int objectID, List<Attr> attrs){
		
		for (Attr attr : attrs){
			addPermittedKeys(objectID, attr);
		}
		
	}
	
	/**
	 * Creates the object ID's attribute set on first use; a duplicate pair leaves the set
	 * unchanged.
	 */
	private static void addPermittedKeys (int objectID, Attr attr){
		
		Set<Attr> attrs = permittedKeys.get(objectID);
		
		if (attrs == null){
			attrs = new HashSet<Attr>();
			permittedKeys.put(objectID, attrs);
		}
		
		attrs.add(attr);
	}
	

	
	public QuickFilter (CVOMHelper cvom){
			this.cvom=cvom;
	}

	/**
	 * Returns true to filter the key. The checks run in this order: allow-list and graphic
	 * restrictions, then filterAttrs, then objects whose keys are always filtered, then TextString
	 * on certain IDs, and last series or group specific keys. Example: object 2002 with ScaleMax,
	 * no series or group, under pfjgraphics/xy passes every check and returns false; the same key
	 * under pfjgraphics/proportional fails the object restriction and returns true.
	 */
	boolean keyFilter (KeyObject key){
		Attr attr = key.getAttr();

		if (!permittedKey  (key) ){
			return true; //filter it
		}
		else if (filterAttrs.contains(attr)){
			return true;
		}
		else {
			IdentObj id = key.getIdentObj();
			int objID = id.getObjectID();
			
			// objects whose keys are always filtered
			switch (objID) {
			
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 611:
			case 612:
			case 613:
			case 614:
			case 615:
			case 683:
			case 684:
			case 685:
			case 686:
			case 687:
			case 688:
			case 689:
			case 690:
			case 691:
			case 692:
			case 693:
			case 694:
			case 695:
			case 696:
			case 697:
			case 698:
			case 756:
			case 757:
			case 758:
			case 773:
			case 774:
			case 775:
			case 776:
			case 777:
			case 778:
			case 2007:
			case 2012:
			case 2013:
			case 2014:
			case 2015:
			case 2016:
			case 2017:
				return true;
			default:
				// TextString is filtered for these object IDs even though most of them are in the
				// allow-list for it.
				if (key.getAttr() == Attr.TextString){
					switch (objID){
					case 14:
					case 514:
					case 518:
					case 524:
					case 528:
					case 532:
					case 568:
					return true;
					
					}
				}
				// A key tied to neither a series nor a group is kept once it has passed the checks
				// above.
				if (id.isSERIES_NA() && id.isGROUP_NA()){
					 return false;
				}
				else{
					// series or group specific key
					switch(objID){
					// Any series or group specific key on object 504, such as its
					// DataTextTemplate, is filtered.
					case 504:
						return true;
					default:
						if (filterSeriesGroupAttrs.contains(attr)) return true;
					}
				}
			}
		}
		
		// Reached by series or group specific keys that no rule filtered; they are kept.
		return false;
		
	}

		
	/**
	 * True only when the pair is in the allow-list and the current graphic ID passes both the
	 * object ID and the attribute restrictions. Example: object 2000 with RiserWidth is an allowed
	 * pair and 2000 has no object restriction, but the attribute is limited to five graphics. So
	 * pfjgraphics/proportional gets false and pfjgraphics/gantt gets true.
	 */
	private final boolean permittedKey (KeyObject key){
		Attr attr = key.getAttr();
		
		int objID = key.getIdentObj().getObjectID();
		
		Set<Attr> attrs=permittedKeys.get(objID);
		
		if (attrs != null && attrs.contains(attr)){
			
			// The graphic ID is read only after the pair matches, so keys outside the allow-list
			// never touch cvom.
			String graphicID = cvom.graphSettings.getId();
			
			Set<String> permittedGraphicIDsForObjID = permittedGraphicIDsForObjIDs.get(objID);
			
			if (permittedGraphicIDsForObjID != null && 
					!permittedGraphicIDsForObjID.contains(graphicID)){
				
				return false;
			}
			
			Set<String> permittedGraphicIDsForAttr = permittedGraphicIDsForAttrs.get(attr);
			
			if (permittedGraphicIDsForAttr != null && 
					!permittedGraphicIDsForAttr.contains(graphicID)){
				
				return false;
			}
			
			return true;
		}
		
		
		return false;
	}

}
