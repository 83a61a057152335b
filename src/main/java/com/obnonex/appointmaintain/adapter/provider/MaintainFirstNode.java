package com.obnonex.appointmaintain.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级节点：服务分类（名称、服务项数），子节点为 MaintainSecondNode
 */
public class MaintainFirstNode extends BaseExpandNode {
    public String title;
    public int count;
    private final List<BaseNode> childNode = new ArrayList<>();

    public MaintainFirstNode(String title, int count) {
        this.title = title;
        this.count = count;
        setExpanded(true);
    }

    public void addNode(BaseNode node) {
        childNode.add(node);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
